/*
 * Wraps each server endpoint of the app in one static method. Each method builds a form map, posts
 * it through HttpClient2 to baseUrl plus an .ashx name, and reads the string "result" field of the
 * JSON reply. A result shorter than three characters is treated as a numeric status code; a longer
 * one means the reply carries data, which a JsonParser method turns into the return value. Every
 * method writes its outcome into the shared static resultCode, so a caller must read it right
 * after the call and before starting another request.
 */
package com.calretor.chumenla.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.calretor.chumenla.data.AppStatus;
import com.calretor.chumenla.data.DressCountInfo;
import com.calretor.chumenla.data.NameValue;
import com.calretor.chumenla.data.PostListInfo;
import com.calretor.chumenla.data.StatsInfo;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserCountInfo;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.data.VersionInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.HashUtils;
import com.calretor.chumenla.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * All members are static and there is no instance state. Every method overwrites the one
 * resultCode field without locking, so two threads making calls at the same time can replace each
 * other's status.
 */
public class ServerApi {

	// The system property chumenla.server, when set, gives the base address (ending in "/").
	private static String baseUrl = System.getProperty("chumenla.server", "https://m.api.example/cml/");
	// Status of the last request: 21 before/after a failure, 31 on connect timeout,
	// 1 on success, otherwise the code returned by the server
	public static int resultCode = 21;

	/**
	 * Returns the gold amount parsed from a long result. It returns 0 when the server sends a
	 * short code or the call fails, so only resultCode can tell a real balance of zero from a
	 * failure.
	 */
	public static int getUserGold(int userId, String pwd) {
		resultCode = 21;
		int gold = 0;
		String url = baseUrl + "ExGetUserGold.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("clientid", "2");
		map.put("userid", String.valueOf(userId));
		map.put("pwd", pwd);
		try {
			// The reply text must be a JSON object with a string result field. Otherwise the
			// JSONObject constructor or getString throws, and the generic catch leaves resultCode
			// at 21.
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			// Example: a result of "-1" has length 2, so it becomes resultCode -1 and gold stays
			// 0. A result of five characters or more is data and goes to JsonParser.parseGold. A
			// short non-numeric result makes parseInt throw, and resultCode keeps 21.
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				gold = JsonParser.parseGold(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gold;
	}

	/**
	 * The result is parsed whole, with no length check, and resultCode itself is returned.
	 * Whatever integer the server sends is the return value; 21 or 31 come back on failure or
	 * timeout.
	 */
	public static int setTopicCollect(Context context, String topicId, String userId, String pwd) {
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("topicid", topicId);
			map.put("userid", userId);
			map.put("pwd", pwd);
			// getDeviceId2 runs inside the try here, so an exception it throws is caught and
			// reported as 21.
			map.put("imei", CommonUtils
					.getDeviceId2(context));
			String url = baseUrl + "SetTopicCollect.ashx";
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * The password is sent as HashUtils.hash(password), not as given, together with the profile
	 * fields and the device id. bm travels with them through postWithImage. Returns the UserInfo2
	 * parsed from a long result, and null for a short code or any failure.
	 */
	public static UserInfo2 register(Context context, String nickName,
			String password, String cityId, String adr, String phone,
			String recId, String code, Bitmap bm) {
		resultCode = 21;
		UserInfo2 info = null;
		String url = baseUrl + "Register.ashx";
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("nickname", nickName);
			map.put("pwd", HashUtils.hash(password));
			map.put("clientid", "2");
			map.put("city", cityId);
			map.put("adr", adr);
			map.put("phone", phone);
			map.put("recid", recId);
			map.put("code", code);
			map.put("imei", CommonUtils.getDeviceId2(context));
			String content = HttpClient2.postWithImage(url, map, bm);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				info = JsonParser.parseUser(jo);
				resultCode = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * On success the long result string itself is returned as the new picture address, with no
	 * JsonParser step. A short code or a failure returns the empty string, so callers check
	 * resultCode or test for emptiness.
	 */
	public static String updatePic(String userId, String pwd, int type, Bitmap bm) {
		resultCode = 21;
		String picUrl = "";
		String url = baseUrl + "UpdatePic.ashx";
		
		// The map is built outside the try, so an exception from HashUtils.hash reaches the caller
		// with resultCode already set to 21.
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", userId);
		map.put("pwd", pwd);
		map.put("type", String.valueOf(type));
		
		try {
			String content = HttpClient2.postWithImage(url, map, bm);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				// Any result of three or more characters counts as the address. For example, a
				// five-character reply is returned as is, with resultCode 1.
				picUrl = result;
				resultCode = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return picUrl;
	}

	/**
	 * Sends username and pwd exactly as passed; unlike register, no hashing is applied here.
	 * Returns the parsed UserInfo2, or null on a short code, a timeout or any other error.
	 */
	public static UserInfo2 validateUser(String username, String pass) {
		Map map = new HashMap();
		String url = ServerApi.baseUrl + "ValiUser.ashx";
		UserInfo2 info = null;
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("username", username);
		map.put("pwd", pass);
		
		// Reset only after the map is built, so an exception while building it would leave the
		// previous request's status in resultCode.
		resultCode = 21;
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				info = JsonParser.parseUser(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * Returns a fresh empty NameValue rather than null on a short code or a failure. Callers can
	 * read it without a null check, but only resultCode shows whether it holds server data.
	 */
	public static NameValue getFindUpdateTime() {
		String url = baseUrl + "ExGetFindUpdateTime.ashx";
		resultCode = 21;
		NameValue nv = new NameValue();
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("clientid", "2");
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				// This replaces the empty default object only on the long-result path.
				nv = JsonParser.parseTimeInfo(jo);	
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nv;
	}

	/**
	 * Only postId and the sign are sent; context is not read. A failure returns the empty
	 * PostListInfo created first, never null.
	 */
	public static PostListInfo getPostDetail(Context context, String postId) {
		PostListInfo out = new PostListInfo();
		String url = baseUrl + "GetPostDetail.ashx";
		resultCode = 21;
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("postid", postId);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				out = JsonParser.parsePost(jo);	
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return out;
	}

	/**
	 * cmlId is sent as userid and postId as topictype. Returns null unless the result is long
	 * enough to reach parseTopic.
	 */
	public static TopicListInfo getTopicDetail(Context context, String cmlId,
			String topicId, String postId) {
		TopicListInfo info = null;
		String url = baseUrl + "GetTopicDetail.ashx";
		resultCode = 21;
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("topicid", topicId);
		map.put("userid", cmlId);
		map.put("topictype", postId);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				info = JsonParser.parseTopic(jo);	
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * The numeric filters cmlId, tagId and order are turned into strings with String.valueOf.
	 * levelId, pageNum, topicType and key are put in as given. Returns null, not an empty list,
	 * whenever no list was parsed.
	 */
	public static List getTopicList(Context context, int cmlId, String levelId, int tagId,
			int order, String pageNum, String topicType, String key) {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "GetTopicList.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(cmlId));
		map.put("levelcity", levelId);
		map.put("tagid", String.valueOf(tagId));
		map.put("order", String.valueOf(order));
		map.put("pagenum", pageNum);
		map.put("topictype", topicType);
		map.put("key", key);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Posts to the same GetUserTopicList.ashx as getUserTopicsPaged but adds filter fields.
	 * levelCity goes as key, classType as dresstype and orderType as season. Returns null when
	 * nothing is parsed.
	 */
	public static List getUserTopics(String cmlId, String personId, int pageNum,
			String levelCity, String topicType, int classType, int orderType) {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "GetUserTopicList.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", cmlId);
		map.put("personid", personId);
		map.put("pagenum", String.valueOf(pageNum));
		map.put("key", levelCity);
		map.put("topictype", topicType);
		map.put("dresstype", String.valueOf(classType));
		map.put("season", String.valueOf(orderType));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Sends only the sign. Data from a long result is parsed by parseBannerList; any other outcome
	 * returns null.
	 */
	public static List getAdvList(Context context) {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "GetAdvList.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseBannerList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Starts from an empty ArrayList, so a failed call returns an empty list rather than null.
	 * getUserRank, getRankByScore, getRankByDress and getUserDayList follow the same rule.
	 */
	public static List getTotalRank() {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetTotalRank.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseRankList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends clientid, topicid and typeid, and parses the reply with parseTopicList, the same
	 * parser used by the topic list calls. Returns null on failure.
	 */
	public static List getActivityPics(int topicId, int typeId) {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "ExGetActivityPic.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("clientid", "2");
		map.put("topicid", String.valueOf(topicId));
		map.put("typeid", String.valueOf(typeId));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts a new topic with one bitmap through postTopicImage. localUrls goes in the topictype
	 * field and location as adr, and levesex and levelage are always empty strings. A positive
	 * result is returned: "8421" gives 8421 with resultCode 1. Zero or a negative code returns 0
	 * and leaves that code in resultCode.
	 */
	public static int addTopicWithPic(Context context, String userId,
			String pwd, String words, String levelId, 
			String location, Bitmap bitmap, int tagId,
			int activityId, String localUrls, int classType ,int orderType ,String brand, String price, String buyPlace,String buyTime, String likeUrl, String planDate, String clientModel, String clientBrand) {
		
		resultCode = 21;
		int code = 0;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("summary", words);
			map.put("levesex","");
			map.put("levelage", "");

			map.put("levelcity", levelId);
			map.put("adr", location);
			map.put("tagid", String.valueOf(tagId));
			
			map.put("topictype", localUrls);
			map.put("clientModel", clientModel);
			map.put("clientBrand", clientBrand);
			map.put("clientid", "2");
			map.put("dresstype", String.valueOf(classType));
			map.put("season", String.valueOf(orderType));
			map.put("brand", brand);
			map.put("price", price);
			map.put("buyplace", buyPlace);
			map.put("buytime", buyTime);
			map.put("dressurl", likeUrl);
			map.put("plandate", planDate);
			map.put("imei", CommonUtils
					.getDeviceId2(context));
			
			// A negative activityId such as -1 leaves the activityid field out of the request
			// entirely. 0 and above are sent.
			if (activityId >= 0) {
				map.put("activityid", String.valueOf(activityId));
			}
			String url = baseUrl + "ExAddTopic.ashx";
			String content = HttpClient2.postTopicImage(url, map, bitmap);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			// There is no length check here: the whole result is parsed as an integer, so a
			// non-numeric result throws and leaves resultCode at 21.
			resultCode = Integer.parseInt(result);
			if (resultCode > 0) {
				code = resultCode;
				resultCode = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Returns resultCode directly: a completed call returns whatever integer the server sends, and
	 * a failure returns 21 or 31.
	 */
	public static int deleteTopic(String userId, String pwd, String topicId) {
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			String url = baseUrl + "DeleteTopic.ashx";
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("topicid", topicId);
			map.put("clientid", "2");
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * Fills the same fields as addTopicWithPic, but sends the list localUrls through
	 * postWithImages. languages goes as adr and talkingType as topictype. The same positive-result
	 * rule applies: "305" returns 305 with resultCode 1, while "-1" returns 0 with resultCode -1.
	 */
	public static int addTopicWithPics(Context context, String userId,
			String pwd, String words, String levelId, 
			String languages, List localUrls, int tagId,
			int activityId, String talkingType, int classType ,int orderType ,String brand, String price, String buyPlace,String buyTime, String likeUrl, String planDate, String clientModel, String clientBrand) {
		
		resultCode = 21;
		int code = 0;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("summary", words);
			
			map.put("levesex","");
			map.put("levelage", "");

			map.put("levelcity", levelId);
			map.put("adr", languages);
			map.put("tagid", String.valueOf(tagId));
			
			map.put("topictype", talkingType);
			map.put("clientModel", clientModel);
			map.put("clientBrand", clientBrand);
			map.put("clientid", "2");
			map.put("dresstype", String.valueOf(classType));
			map.put("season", String.valueOf(orderType));
			map.put("brand", brand);
			map.put("price", price);
			map.put("buyplace", buyPlace);
			map.put("buytime", buyTime);
			map.put("dressurl", likeUrl);
			map.put("plandate", planDate);
			map.put("imei", CommonUtils
					.getDeviceId2(context));
			
			// As in addTopicWithPic, a negative activityId means no activityid field is sent.
			if (activityId >= 0) {
				map.put("activityid", String.valueOf(activityId));
			}
			String url = baseUrl + "ExAddTopic.ashx";
			String content = HttpClient2.postWithImages(url, map, localUrls);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
			if (resultCode > 0) {
				code = resultCode;
				resultCode = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Posts a reply and the images in imgs through postWithImages. content goes as say and adr as
	 * personid. Returns the server's positive result, otherwise 0.
	 */
	public static int addReply(Context context, String topicId, String userId,
			String pwd, String content, String adr,List imgs
			) {
		int code = 0;
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("topicid", topicId);
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("say", content);
			map.put("personid", adr);
			map.put("clientid", "2");
			map.put("imei", CommonUtils
					.getDeviceId2(context));
			String url = baseUrl + "ExAddReply.ashx";
			String reg = HttpClient2.postWithImages(url, map, imgs);
			JSONObject jo = new JSONObject(reg);
			String result = jo.getString("result");
			// The result is parsed whole. A server value of "0" returns 0 and leaves resultCode at
			// 0.
			resultCode = Integer.parseInt(result);
			if (resultCode > 0) {
				code = resultCode;
				resultCode = 1;
			}
		} catch (Exception e) {
			// Every exception here sets resultCode to 31, not only a connect timeout; this
			// includes a JSON or number parse failure.
			resultCode = 31;
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * key, value1, value2 and value3 are put into the map as given, and key names what the three
	 * values mean. A positive result is returned with resultCode 1; otherwise 0 is returned.
	 */
	public static int updateUser(String userId, String pwd, String key, String value1, String value2,
			String value3) {// 用于多参数修改
		int code = 0;
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("pwd", pwd);
			map.put("userid", userId);
			map.put("key", key);
			map.put("value1", value1);
			map.put("value2", value2);
			map.put("value3", value3);
			map.put("clientid", "2");
			String url = baseUrl + "ExUpdateUser.ashx";
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
			if (resultCode > 0) {
				code = resultCode;
				resultCode = 1;
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Uses the same return rule as updateUser, but a connect timeout is caught separately and
	 * reported as 31.
	 */
	public static int setPush(String userId, String pwd, String key, String value1, String value2) {
		int code = 0;
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("key", key);
			map.put("value1", value1);
			map.put("value2", value2);
			map.put("clientid", "2");
			String url = baseUrl + "ExSetPush.ashx";
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
			if (resultCode > 0) {
				code = resultCode;
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * rankType is sent as ranktype. The list comes from parseTopicList, and failure returns null,
	 * unlike getUserRank, which returns an empty list.
	 */
	public static List getTopicRank(String rankType, String userId) {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "GetTopicRank.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", userId);
		map.put("ranktype", rankType);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses with parseUserTopicList. Because the list starts as an empty ArrayList, a failure
	 * returns it empty rather than null.
	 */
	public static List getUserRank(String rankType, String userId) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetUserRank.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("ranktype", rankType);
		map.put("userid", userId);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseUserTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends only the sign and userid. Parsing and the empty-list default match getUserRank.
	 */
	public static List getRankByScore(String userId) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "ExGetRankByScore.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", userId);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseUserTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Same shape as getRankByScore, posting to ExGetRankByDress.ashx instead.
	 */
	public static List getRankByDress(String userId) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "ExGetRankByDress.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", userId);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseUserTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Same shape as getRankByScore, posting to GetUserDayList.ashx; a failure returns the empty
	 * list.
	 */
	public static List getUserDayList(String userId) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetUserDayList.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", userId);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseUserTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * 搜索post
	 */
	public static List searchPosts(Context context, String searchKey,
			int goodClass, String pageNum) {
		// goodClass is sent as a string and pageNum as given. The list starts empty, so a failed
		// search returns an empty list, and resultCode tells it apart from a completed search.
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "SearchPost.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("key", searchKey);
		map.put("goodclass", String.valueOf(goodClass));
		map.put("pagenum", pageNum);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parsePostList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * phoneList and nameList are sent as the strings given, and userId is converted with
	 * String.valueOf. Returns null when no list was parsed.
	 */
	public static List getAddressList(Context context, int userId,
			String phoneList, String nameList) {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "GetAddressList.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(userId));
		map.put("phonelist", phoneList);
		map.put("namelist", nameList);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseAddressList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Returns the text from parseShareSubject, or the empty string on a short code or a failure.
	 */
	public static String getShareSubject() {
		resultCode = 21;
		String subject = "";
		String url = baseUrl + "ExGetShareSubject.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("clientid", "2");
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				subject = JsonParser.parseShareSubject(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subject;
	}

	/**
	 * Sends only the sign and clientid, and parses the reply with parseTopicList. Returns null on
	 * failure.
	 */
	public static List getJoinActivities() {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "ExGetJoinActivity.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("clientid", "2");
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * type is sent as typeid, the same field getActivityPics uses, and every int is converted with
	 * String.valueOf. Returns null on failure.
	 */
	public static List getActivityTopics(Context context, int userId,
			int topicId, int pageNum, int type) {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "GetActivityTopic.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(userId));
		map.put("topicid", String.valueOf(topicId));
		map.put("pagenum", String.valueOf(pageNum));
		map.put("typeid", String.valueOf(type));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * os goes as phonetype and appVersion as versionnum, and context is passed on to parseVersion.
	 * Returns null unless the server sends a long result.
	 */
	public static VersionInfo getVersion(Context context, String os, String appVersion) {
		VersionInfo version = null;
		String url = baseUrl + "GetVersion.ashx";

		resultCode = 21;
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("phonetype", os);
		map.put("versionnum", appVersion);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				version = JsonParser.parseVersion(context, jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Posts openid, token and logintype with the device id, and parses a UserInfo2 from a long
	 * result. Returns null on a short code or a failure.
	 */
	public static UserInfo2 getOpenInfo(Context context, String userid,
			String openid, String token, String logintype, String extdata) {

		Map map = new HashMap();
		String url = baseUrl + "GetOpenInfo.ashx";
		UserInfo2 info = null;
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		// A userid of "0" is left out of the request, so no userid field is sent at all. Any other
		// value, including null, is put into the map.
		if (!"0".equals(userid))
		map.put("userid", userid);
		map.put("clientid", "2");
		map.put("openid", openid);
		map.put("token", token);
		map.put("logintype", logintype);
		// getDeviceId2 runs before the try, so an exception from it reaches the caller, and at
		// that point resultCode has not yet been reset.
		map.put("imei", CommonUtils
				.getDeviceId2(context));
		// tbname is added only when extdata is non-null.
		if (extdata != null)
			map.put("tbname", extdata);
		resultCode = 21;

		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				info = JsonParser.parseUser(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}


	/**
	 * The long-result branch parses the result itself as the returned id. For example, "10452"
	 * returns 10452 with resultCode 1, while "-1" returns 0 with resultCode -1. A long non-numeric
	 * result makes parseInt throw, so the id stays 0 and resultCode stays 21.
	 */
	public static int sendMobileCode(String phone, String getCodeType) {
		resultCode = 21;
		Map map = new HashMap();
		String url = baseUrl + "SetMobileCode.ashx";
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("otype", getCodeType);
		map.put("phone", phone);
		int id = 0;
		try {
			String content = HttpClient2.post(url, map);
			JSONObject js = new JSONObject(content);
			String result = js.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				id = Integer.parseInt(result);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	
	
	/**
	 * recId and code are sent with the phone. The result is parsed with no length check, and that
	 * integer is both resultCode and the return value.
	 */
	public static int checkMobileCode(String phone, String recId, String code) {
		resultCode = 21;
		Map map = new HashMap();
		String url = baseUrl + "CheckMobileCode.ashx";
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("recid", recId);
		map.put("phone", phone);
		map.put("code", code);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject js = new JSONObject(content);
			String result = js.getString("result");
			resultCode = Integer.parseInt(result);
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * Returns the server's integer result as resultCode, or 21 or 31 on failure.
	 */
	public static int setRelationUser(String userId, String personId, String mobileList) {
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
		    map.put("personid", personId);
			map.put("pwd", mobileList);

			String url = baseUrl + "SetRelationUser.ashx";
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}
	
	/**
	 * curId is sent as userid and userId as personid. The list starts empty and is replaced only
	 * when parseUserList runs.
	 */
	public static List getUserRelations(Context context, int curId, int userId, int pageNum) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetUserRelation.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(curId));
        map.put("personid", String.valueOf(userId));
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseUserList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * Takes the same parameters and field mapping as getUserRelations, but parses with
	 * parseFanList.
	 */
	public static List getUserFans(Context context, int curId, int userId, int pageNum) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetUserFans.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(curId));
        map.put("personid", String.valueOf(userId));
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseFanList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * curId is sent as both userid and personid, and the reply is parsed with parseUserList.
	 * Returns an empty list on failure.
	 */
	public static List getMyInvites(Context context, int curId, int pageNum) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "ExGetMyInvite.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(curId));
        map.put("personid", String.valueOf(curId));
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseUserList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * classId is sent as classid. Returns the text from parseAddSubject, or the empty string on
	 * failure.
	 */
	public static String getAddSubject(int classId) {
		resultCode = 21;
		String subject = "";
		String url = baseUrl + "ExGetAddSubject.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("clientid", "2");
        map.put("classid", String.valueOf(classId));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				subject = JsonParser.parseAddSubject(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subject;
	}
	/**
	 * Declared to return ArrayList, the type parseGoldRecordList's result is assigned to. Failure
	 * returns null.
	 */
	public static ArrayList getExchangeList(int userId, String pwd, int pageNum) {
		resultCode = 21;
		ArrayList list = null;
		String url = baseUrl + "ExGetExchangeList.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(userId));
        map.put("pwd", pwd);
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseGoldRecordList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Returns a freshly made StatsInfo on failure. On success it is replaced by the object
	 * parseNotify returns.
	 */
	public static StatsInfo getPushSettings(Context context,String userId, String pwd) {
		resultCode = 21;
		StatsInfo list = new StatsInfo();
		String url = baseUrl + "ExGetPush.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", userId);
        map.put("pwd", pwd);
		map.put("clientid", "2");
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseNotify(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The id key here is userId with a capital I, not the lowercase userid the other methods use.
	 * Failure returns null.
	 */
	public static List getUserPlan(int userId, String planDate) {
		resultCode = 21;
		ArrayList list = null;
		String url = baseUrl + "ExGetUserPlan.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("clientid", "2");
		map.put("userId", String.valueOf(userId));
		map.put("plandate", planDate);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parsePlanList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Sends the caller's imei, version, bduserId, channel and device model and brand. Returns the
	 * server's integer result as resultCode.
	 */
	public static int setClientInfo(String userId,String imei, String versionNo,String bduserId,String channel, String clientModel, String clientBrand ) {
		resultCode = 21;
		try {
			String url = baseUrl + "SetSTClient.ashx";
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("imei", imei);
			map.put("versionid", versionNo);
			map.put("clientid", "2");
			map.put("bduserid", bduserId);
			map.put("channel", channel);
			
			map.put("clientModel", clientModel);
			map.put("clientBrand", clientBrand);
			
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}
	
	/**
	 * Builds its map before resetting resultCode. type is sent as contact, and the model and brand
	 * keys are lowercase clientmodel and clientbrand, unlike the clientModel and clientBrand keys
	 * of setClientInfo and the topic uploads.
	 */
	public static int postAdvice(String personId,String advice, String versionNo, String type, String clientModel, String clientBrand) {
		
		Map google_map = new HashMap();
		google_map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		google_map.put("userid", personId);
		google_map.put("content", advice);
		google_map.put("clientid", "2");
		google_map.put("versionid", versionNo);
		google_map.put("contact", type);
		google_map.put("clientmodel", clientModel);
		google_map.put("clientbrand", clientBrand);
		
		resultCode = 21;
		try {
			String url = baseUrl + "PostAdvice.ashx";
			String reg = HttpClient2.post(url, google_map);
			JSONObject jo = new JSONObject(reg);
			// The result is parsed with no length check, so any integer the server sends becomes
			// the return value.
			resultCode = Integer.parseInt(jo.getString("result"));
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultCode;
	}
	/**
	 * id is sent as snsid. A positive result is returned with resultCode 1; zero or a negative
	 * code returns 0.
	 */
	public static int addShareScore(String userId, String pwd, int id) {
		int code = 0;
		resultCode = 21;
		try {
			String url = baseUrl + "ExShareAddScore.ashx";
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("snsid", String.valueOf(id));
			map.put("clientid", "2");
			String reg = HttpClient2.post(url, map);
			JSONObject reg1 = new JSONObject(reg);
			String result = reg1.getString("result");
			resultCode = Integer.parseInt(result);
			if (resultCode > 0) {
				code = resultCode;
				resultCode = 1;
			}
		}catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
	/**
	 * Returns the UserCountInfo from parseUserStats, or null on a short code or a failure.
	 */
	public static UserCountInfo getUserCountInfo(Context context, String userId) {
		resultCode = 21;
		UserCountInfo info = null;
		String url = baseUrl + "GetUserCountInfo.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", userId);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				info = JsonParser.parseUserStats(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Returns a new, empty DressCountInfo on failure. parseDressStats replaces it only on a long
	 * result.
	 */
	public static DressCountInfo getDressCount(int userId, String pwd) {
		resultCode = 21;
		DressCountInfo info = new DressCountInfo();
		String url = baseUrl + "ExGetDressCount.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(userId));
		map.put("pwd", pwd);
		map.put("clientid", "2");
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				info = JsonParser.parseDressStats(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	/**
	 * Parses with parseTopicDetailList and returns null on failure, unlike the other paged lists
	 * that start empty.
	 */
	public static List getBrandDis(Context context, int userId, int pageNum) {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "GetBrandDis.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(userId));
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseTopicDetailList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses with parsePostLinkList. The list starts empty, so failures return an empty list.
	 */
	public static List getTopicGoods( String topicId) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetTopicGoodsList.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("topicid", topicId);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parsePostLinkList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * buyPlace is sent in the postid field. Returns the server's integer result, or 21 or 31.
	 */
	public static int setBuy(String userId, String buyPlace) {
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("postid",  buyPlace);
			String url = baseUrl + "SetBuy.ashx";
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
		} catch(ConnectTimeoutException e) {
			resultCode = 31;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}
	
	/**
	 * Parses with parseMessageList. An empty list comes back on failure, and resultCode shows why.
	 */
	public static List getNoticeList(Context context, int userId, String pwd, int pageNum) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetNoticeList.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(userId));
        map.put("pwd", pwd);
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseMessageList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	/**
	 * Parses with parseFollowList, the same parser getPostLikeUsers uses. Returns an empty list on
	 * failure.
	 */
	public static List getTopicCollectUsers(Context context, int topicId, int userId, int pageNum) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetTopicCollectUser.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("topicid", String.valueOf(topicId));
		map.put("userid", String.valueOf(userId));
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseFollowList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * imei comes from the caller here rather than from CommonUtils.getDeviceId2. Returns the
	 * server's integer result as resultCode.
	 */
	public static int setFriendSecretCode(String userId, String pwd, String secret, String imei) {
		resultCode = 21;
		try {
			String url = baseUrl + "ExFriendSecretCode.ashx";
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("secret", secret);
			map.put("imei", imei);
			map.put("clientid", "2");
			String reg = HttpClient2.post(url, map);
			JSONObject reg1 = new JSONObject(reg);
			String result = reg1.getString("result");
			resultCode = Integer.parseInt(result);
		}catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}
	/**
	 * Sends topicid and pagenum and parses the reply with parseReplyList. Returns the empty list
	 * on a short code or a failure.
	 */
	public static List getTopicReplies(Context context, int topicId,
			int pageNum) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetTopicReply.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("topicid", String.valueOf(topicId));
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				// resultCode becomes 1 before parsing, so an exception inside parseReplyList
				// leaves it at 1 while the empty list is returned.
				resultCode = 1;
				list = JsonParser.parseReplyList(jo);
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Sends postid, userid and pagenum and parses with parseFollowList. Returns an empty list on
	 * failure.
	 */
	public static List getPostLikeUsers(Context context, int postId, int userId, int pageNum) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetPostLikeUser.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("postid", String.valueOf(postId));
		map.put("userid", String.valueOf(userId));
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseFollowList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * phonetype is always "1" here, whereas getVersion takes it as a parameter. Returns the
	 * AppStatus from parseAppStatus, or null.
	 */
	public static AppStatus getNewCount(String userId, String pwd, String versionNo) {
		resultCode = 21;
		AppStatus list = null;
		Map map = new HashMap();
		String url = baseUrl + "GetNewCount.ashx";
		
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", userId);
		map.put("pwd", pwd);
		map.put("phonetype", "1");
		map.put("versionnum", versionNo);

		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseAppStatus(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * type is converted with String.valueOf and sent with the credentials. Returns the server's
	 * integer result as resultCode.
	 */
	public static int clearNotice(Context context, int userId, String pwd, int type) {
		resultCode = 21;
		try {
			String url = baseUrl + "ClearNotice.ashx";
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", String.valueOf(userId));
			map.put("pwd", pwd);
			map.put("type", String.valueOf(type));
			String reg = HttpClient2.post(url, map);
			JSONObject reg1 = new JSONObject(reg);
			String result = reg1.getString("result");
			resultCode = Integer.parseInt(result);
		}catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * Both passwords go through HashUtils.hash before sending, so callers pass the unhashed text,
	 * the same form register receives.
	 */
	public static int changePassword(String uid, String oldPassword, String newPassword) {
		resultCode = 21;
		try {
			String url = baseUrl + "UserPwdMod.ashx";
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", uid);
			map.put("oldpwd", HashUtils.hash(oldPassword));
			map.put("newpwd", HashUtils.hash(newPassword));
			String reg = HttpClient2.post(url, map);
			JSONObject reg1 = new JSONObject(reg);
			String result = reg1.getString("result");
			resultCode = Integer.parseInt(result);
		}catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}
	
	/**
	 * Posts to GetUserTopicList.ashx with only the two ids and the page, without the filter fields
	 * getUserTopics adds. Returns an empty list on failure.
	 */
	public static List getUserTopicsPaged(Context context, int userid, int personId, int pageNum) {
		resultCode = 21;
		List list = new ArrayList();
		String url = baseUrl + "GetUserTopicList.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", String.valueOf(userid));
		map.put("personid", String.valueOf(personId));
		map.put("pagenum", String.valueOf(pageNum));
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * topicType is sent as key and logintype as topictype. Returns null on failure.
	 */
	public static List getUserCollectTopics(String userId, String personId, int pageNum, String topicType, String logintype) {
		resultCode = 21;
		List list = null;
		String url = baseUrl + "UserCollectTopic.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", userId);
		map.put("personid", personId);
		map.put("pagenum", String.valueOf(pageNum));
		map.put("key", topicType);
		map.put("topictype", logintype);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				list = JsonParser.parseTopicList(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	/**
	 * topicType is sent as the key, and the reply is parsed with parseFanList. Returns null on
	 * failure.
	 */
	public static List searchUsers(String userId, String topicType) {
		resultCode = 21;
		List list = null;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("key", topicType);
			String url = baseUrl + "SearchUserList.ashx";
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3)
				resultCode = Integer.parseInt(result);
			else {
				list  = JsonParser.parseFanList(jo);
				resultCode = 1;
			}
		}catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * clickId is sent as personid. Returns the server's integer result as resultCode.
	 */
	public static int sendNotice(String userId, String pwd, String clickId,
			String content) {
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("personid", clickId);
			map.put("content", content);
			String url = baseUrl + "SendNotice.ashx";
			String reg8 = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(reg8);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
		}catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}
	
	/**
	 * clickId is sent as recid here, not as personid as in sendNotice.
	 */
	public static int setNotice(String userId, String pwd, String clickId) {
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("recid", clickId);
			String url = baseUrl + "SetNotice.ashx";
			String reg8 = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(reg8);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
		}catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * Unlike the other write methods, the test is >= 0, so "0" returns 0 with resultCode 1, and
	 * only negative codes stay in resultCode. score is sent in the phone field and scoreId in
	 * gold.
	 */
	public static int exchangeGold(String userId, String pwd, String score, String scoreId) {
		resultCode = 21;
		int code = 0;
		try {
			String url = baseUrl + "ExchangeGold.ashx";
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("phone", score);
			map.put("gold", scoreId);
			map.put("clientid", "2");
			String reg = HttpClient2.post(url, map);
			JSONObject reg1 = new JSONObject(reg);
			String result = reg1.getString("result");
			resultCode = Integer.parseInt(result);
			if (resultCode >= 0) {
				code = resultCode;
				resultCode = 1;
			}
		}catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
	
	/**
	 * uid is sent as userid and personId as personid, and the reply is parsed with parseUser.
	 * Returns null on failure.
	 */
	public static UserInfo2 getUserDetail(Context context, String uid, String personId) {
		resultCode = 21;
		UserInfo2 info = null;
		String url = baseUrl + "GetUserDetail.ashx";
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("userid", uid);
		map.put("personid", personId);
		try {
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			if (result.length() < 3) {
				resultCode = Integer.parseInt(result);
			} else {
				info = JsonParser.parseUser(jo);
				resultCode = 1;
			}
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	/**
	 * Sends secret with the credentials and clientid. Returns the server's integer result as
	 * resultCode.
	 */
	public static int setSecretCode(String userId, String pwd, String secret) {
		resultCode = 21;
		try {
			Map map = new HashMap();
			map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
			map.put("userid", userId);
			map.put("pwd", pwd);
			map.put("secret", secret);
			map.put("clientid", "2");
			String url = baseUrl + "ExSetSecretCode.ashx";
			String content = HttpClient2.post(url, map);
			JSONObject jo = new JSONObject(content);
			String result = jo.getString("result");
			resultCode = Integer.parseInt(result);
		} catch (ConnectTimeoutException e) {
			resultCode = 31;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCode;
	}
	/**
	 * newPass is hashed before sending, and recId and code travel with the phone in the same
	 * fields checkMobileCode uses. Returns the server's integer result as resultCode.
	 */
	public static int resetPassword(String phone, String recId, String code,
			String newPass) {

		resultCode = 21;
		Map map = new HashMap();
		map.put("sign", HashUtils.hash("YOUR_SIGN_KEY"));
		map.put("recid", recId);
        map.put("phone", phone);
		map.put("code", code);
		map.put("newpwd", HashUtils.hash(newPass));
		String url = baseUrl + "FindUserPwd.ashx";
		try {
			String content = HttpClient2.post(url, map);
			JSONObject js = new JSONObject(content);
			String result = js.getString("result");
			resultCode = Integer.parseInt(result);
		}catch (ConnectTimeoutException e) {
			resultCode = 31;
			
		}catch (Exception e) {
			e.printStackTrace();
		}

		return resultCode;
	}

}
