/*
 * Turns server JSON responses, read with the org.json classes, into the app's data objects through
 * independent static methods that share no state and need no call order. Most take an envelope
 * whose "result" key holds either one object or an array of records, and copy each record's keys
 * into setters, with optInt and optString supplying 0 and "" for absent keys. JSON arrays inside a
 * record are flattened into delimited strings. Most list parsers return an empty list for null
 * input, null when "result" is missing or empty, and the records built so far when an element is
 * not an object; parsers that build one data object hand back a default-filled object when the
 * expected data is absent.
 */
package com.calretor.chumenla.util;

import android.content.Context;

import com.calretor.chumenla.data.AppStatus;
import com.calretor.chumenla.data.AttentionItem;
import com.calretor.chumenla.data.ConfigInfo;
import com.calretor.chumenla.data.DressCountInfo;
import com.calretor.chumenla.data.ForumInfo;
import com.calretor.chumenla.data.ItemInfo;
import com.calretor.chumenla.data.ListState;
import com.calretor.chumenla.data.Message2;
import com.calretor.chumenla.data.MessageInfo;
import com.calretor.chumenla.data.NameValue;
import com.calretor.chumenla.data.PostListInfo;
import com.calretor.chumenla.data.ReplyInfo;
import com.calretor.chumenla.data.StatsInfo;
import com.calretor.chumenla.data.TBRate;
import com.calretor.chumenla.data.TagInfo;
import com.calretor.chumenla.data.ToggleState;
import com.calretor.chumenla.data.TopicList;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserCountInfo;
import com.calretor.chumenla.data.UserInfo;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.data.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; each method reads only its argument and builds fresh objects, so no call
 * depends on an earlier one.
 */
public class JsonParser {

    /**
     * Parses the raw response text itself rather than taking a parsed object, and reads its keys
     * from the top level with no "result" envelope. Malformed text makes the JSONObject
     * constructor throw JSONException, which is caught and logged, so the caller still gets a
     * freshly constructed ListState with nothing set.
     */
    public static ListState parseItem(String jsonStr) {
        ListState listState = new ListState();

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null != jsonObject) {
                // optInt yields 0 when a key is absent or its value can't be read as a number,
                // while a numeric string such as "12" is coerced to 12; optString yields "" for an
                // absent key. The same defaults apply to every opt call in this class.
                listState.setPageSize(jsonObject.optInt("ClassID"));
                listState.setTotal(jsonObject.optInt("ItemID"));
                listState.setPage(jsonObject.optInt("SortID"));
                listState.setCursor(jsonObject.optString("Subject"));
                listState.setToken(jsonObject.optString("Url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listState;
    }

    /**
     * Reads the update record held under "result" into a VersionInfo; a null argument returns the
     * VersionInfo with nothing set.
     */
    public static VersionInfo parseVersion(Context context,
                                    JSONObject jsonObject) {
        VersionInfo mVersionInfo = new VersionInfo();

        try {

            if (null != jsonObject) {
                // getJSONObject, unlike the opt methods, throws JSONException when "result" is
                // absent or not an object; since nothing has been set yet, the catch below hands
                // back a VersionInfo with no fields filled.
                JSONObject result = jsonObject.getJSONObject("result");
                mVersionInfo.setPhoneType(result.optInt("PhoneType"));
                mVersionInfo.setVersionNum(result.optInt("VersionNum"));
                String downUrl = result.optString("DownUrl");
                // Starts empty so that a missing or non-array "Expression" leaves an empty
                // description rather than null; optJSONArray returns null in that case and the
                // loop condition stops before the first pass.
                String expression = "";
                JSONArray array = result.optJSONArray("Expression");
                // numbered list, one entry per line
                for (int i = 0; null != array && i < array.length(); i++) {
                    // The right-hand side is evaluated left to right, so i + 1 is integer addition
                    // before any string joins: for ["Fix A", "Fix B"] the text becomes "1.Fix
                    // A\n2.Fix B\n", ending with a newline. Non-string elements are written in
                    // their toString form.
                    expression += i + 1 + "." + array.get(i) + "\n";
                }
                String name = result.optString("VersionName");

                mVersionInfo.setDownUrl(downUrl);
                mVersionInfo.setExpression(expression);
                mVersionInfo.setVersionName(name);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            return mVersionInfo;
        }

        return mVersionInfo;
    }

    /**
     * Builds one TopicListInfo per element of the "result" array, copying scalar keys and
     * flattening three nested arrays into strings. The list is created before the null check, so a
     * null argument skips the parsing block and returns that empty list, while a missing or empty
     * array returns null from inside it.
     */
    public static List parseTopicList(JSONObject jsonObject) {
        List topicListInfoList = new ArrayList();
        try {
            if (null != jsonObject) {
                // optJSONArray returns null both for an absent key and for a value of another
                // type, so a "result" holding a single object is treated the same as no result.
                JSONArray result = jsonObject.optJSONArray("result");
                if (null == result || result.length() == 0) {
                    return null;
                }
                for (int i = 0; i < result.length(); i++) {
                    TopicListInfo mTopicListInfo = new TopicListInfo();
                    // getJSONObject throws JSONException when an element is not an object; the
                    // catch then returns the list holding only the topics before it. A topic is
                    // appended only after all its fields are set, so the list never holds a
                    // half-filled entry.
                    JSONObject object = result.getJSONObject(i);
                    mTopicListInfo.setTopicId(object.optInt("TopicID"));
                    // The server keys and the TopicListInfo setters do not share names, so this
                    // mapping is the only record of which key feeds which field: for example the
                    // "PostTime" string becomes the title and "UserID" the forum id. parseTopic
                    // pairs every key it shares with this method to the same setter.
                    mTopicListInfo.setTitle(object.optString("PostTime"));
                    mTopicListInfo.setReplyCount(object.optInt("SupportCount"));
                    mTopicListInfo.setViewCount(object.optInt("CollectCount"));
                    mTopicListInfo.setLastReplyTime(object.optInt("ReplyCount"));
                    mTopicListInfo.setAuthorName(object.optString("Summary"));
                    mTopicListInfo.setAuthorPortrait(object.optString("Pic"));
                    mTopicListInfo.setIsTop(object.optInt("PicCount"));
                    mTopicListInfo.setTagThree(object.optString("NickName"));
                    mTopicListInfo.setIsGood(object.optInt("LevelSex"));
                    mTopicListInfo.setIsPoll(object.optInt("LevelAge"));
                    mTopicListInfo.setTagOne(object.optString("LevelCity"));
                    mTopicListInfo.setTagFour(object.optString("Face"));
                    mTopicListInfo.setForumId(object.optInt("UserID"));
                    mTopicListInfo.setPageCount(object.optInt("isLike"));
                    mTopicListInfo.setFloorCount(object.optInt("isCollect"));
                    mTopicListInfo.setTagTwo(object.optString("Adr"));
                    mTopicListInfo.setLevel(object.optInt("PicHeight"));
                    mTopicListInfo.setStatus(object.optInt("PicWidth"));
                    mTopicListInfo.setFlagA(object.optInt("ActivityCount"));
                    mTopicListInfo.setShareCount(object.optInt("ActivityID"));
                    mTopicListInfo.setLikeCount(object.optInt("ActivityStatus"));
                    mTopicListInfo.setKind(object.optInt("ItemCount"));
                    mTopicListInfo.setCoverUrl(object.optString("Title"));
                    mTopicListInfo.setThumbUrl(object.optString("TimeStart"));
                    mTopicListInfo.setImageUrl(object.optString("TimeEnd"));
                    mTopicListInfo.setHotScore(object.optInt("IsBrand"));
                    mTopicListInfo.setModerator(object.optString("ClientName"));
                    mTopicListInfo.setCategory(object.optString("ClientID"));
                    JSONArray array = object.optJSONArray("Pics");
                    // Joins the elements with a comma after each one, so ["a.jpg","b.jpg"] becomes
                    // "a.jpg,b.jpg," with a trailing comma; String.split(",") drops that trailing
                    // empty piece when the text is split back. An empty array stores "", while a
                    // missing array leaves the preview text unset.
                    StringBuffer buffer = new StringBuffer();
                    if (null != array) {
                        for (int j = 0; j < array.length(); j++) {
                            buffer.append(array.get(j));
                            buffer.append(",");
                        }
                        mTopicListInfo.setPreviewText(buffer.toString());
                    }

                    // Reply nicknames and contents are joined the same way into two separate
                    // strings; a value that itself contains a comma cannot be told apart from two
                    // values once joined.
                    array = object.optJSONArray("ReplyNick");
                    buffer = new StringBuffer();
                    if (null != array) {
                        for (int j = 0; j < array.length(); j++) {
                            buffer.append(array.get(j));
                            buffer.append(",");
                        }
                        mTopicListInfo.setPrivateTitle(buffer.toString());
                    }

                    array = object.optJSONArray("ReplyContent");
                    buffer = new StringBuffer();
                    if (null != array) {
                        for (int j = 0; j < array.length(); j++) {
                            buffer.append(array.get(j));
                            buffer.append(",");
                        }
                        mTopicListInfo.setPrivateNote(buffer.toString());
                    }

                    topicListInfoList.add(mTopicListInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Prints the list size to standard output; this runs for null input, printing 0, and after
        // a failed element, but not on the early null return.
        System.out.println(topicListInfoList.size());
        return topicListInfoList;
    }

    /**
     * Fills one TopicListInfo for a single topic from the object under "result", reading more keys
     * than parseTopicList, including activity, dress and purchase fields, and six nested arrays. A
     * null argument returns the TopicListInfo with nothing set.
     */
    public static TopicListInfo parseTopic(JSONObject jsonObject) {
        TopicListInfo mTopicListInfo = new TopicListInfo();
        try {
            if (null == jsonObject) {
                return mTopicListInfo;
            }
            // Throws JSONException when "result" is absent or not an object; the catch below then
            // returns the object as it stands, still empty.
            JSONObject object = jsonObject.getJSONObject("result");
            mTopicListInfo.setTopicId(object.optInt("TopicID"));
            mTopicListInfo.setTitle(object.optString("PostTime"));
            mTopicListInfo.setReplyCount(object.optInt("SupportCount"));
            mTopicListInfo.setViewCount(object.optInt("CollectCount"));
            mTopicListInfo.setLastReplyTime(object.optInt("ReplyCount"));
            mTopicListInfo.setAuthorName(object.optString("Summary"));
            mTopicListInfo.setTagThree(object.optString("NickName"));
            mTopicListInfo.setTagFour(object.optString("Face"));
            mTopicListInfo.setAuthorPortrait(object.optString("Pic"));
            mTopicListInfo.setForumId(object.optInt("UserID"));
            mTopicListInfo.setPageCount(object.optInt("isLike"));
            mTopicListInfo.setRank(object.optInt("isReation"));
            mTopicListInfo.setFloorCount(object.optInt("isCollect"));
            mTopicListInfo.setTagOne(object.optString("LevelCity"));
            mTopicListInfo.setTagTwo(object.optString("Adr"));
            mTopicListInfo.setModerator(object.optString("ClientName"));
            mTopicListInfo.setCategory(object.optString("ClientID"));
            mTopicListInfo.setStatus(object.optInt("PicWidth"));
            mTopicListInfo.setLevel(object.optInt("PicHeight"));
            mTopicListInfo.setFlagA(object.optInt("ActivityCount"));
            mTopicListInfo.setShareCount(object.optInt("ActivityID"));
            mTopicListInfo.setLikeCount(object.optInt("ActivityStatus"));
            mTopicListInfo.setSubtitle(object.optString("ActivityTitle"));
            mTopicListInfo.setKind(object.optInt("ItemCount"));
            mTopicListInfo.setVersion(object.optInt("IsActivitying"));
            mTopicListInfo.setCoverUrl(object.optString("Title"));
            mTopicListInfo.setThumbUrl(object.optString("TimeStart"));
            mTopicListInfo.setImageUrl(object.optString("TimeEnd"));
            mTopicListInfo.setSortIndex(object.optInt("HideJoinButton"));
            // Passes -1 as the fallback so an absent "Season" is told apart from a season value of
            // 0; every other int here falls back to 0.
            mTopicListInfo.setScore(object.optInt("Season", -1));
            mTopicListInfo.setAuthorTitle(object.optString("DressName"));
            mTopicListInfo.setAuthorIcon(object.optString("Brand"));
            mTopicListInfo.setExtra1(object.optString("Price"));
            mTopicListInfo.setExtra2(object.optString("BuyPlace"));
            mTopicListInfo.setExtra3(object.optString("BuyTime"));
            // Six arrays are flattened the same way, each into its own string with a comma after
            // every element: picture addresses, the CUserID and CUserFace lists, the CTopicID and
            // CTopicPic lists, and the JZPicWidth and JZPicHeight numbers. A missing array leaves
            // its field unset, an empty one stores "".
            JSONArray array = object.optJSONArray("Pics");
            StringBuffer buffer = new StringBuffer();
            if (null != array) {

                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(",");
                }
                mTopicListInfo.setPreviewText(buffer.toString());
            }

            // Each array is joined on its own, so code pairing CUserID with CUserFace by position
            // relies on the server sending two arrays of the same length; nothing here checks that
            // the lengths match.
            array = object.optJSONArray("CUserID");
            buffer = new StringBuffer();
            if (null != array) {
                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(",");
                }
                mTopicListInfo.setOwnerName(buffer.toString());
            }

            array = object.optJSONArray("CUserFace");
            buffer = new StringBuffer();
            if (null != array) {
                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(",");
                }
                mTopicListInfo.setOwnerId(buffer.toString());
            }

            array = object.optJSONArray("CTopicID");
            buffer = new StringBuffer();
            if (null != array) {
                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(",");
                }
                mTopicListInfo.setPinnedText(buffer.toString());
            }

            array = object.optJSONArray("CTopicPic");
            buffer = new StringBuffer();
            if (null != array) {
                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(",");
                }
                mTopicListInfo.setBadgeText(buffer.toString());
            }

            // Numbers are written in their text form, so [300,450] becomes "300,450," and has to
            // be split and parsed back to ints by whoever reads the editor and reviewer fields.
            array = object.optJSONArray("JZPicWidth");
            buffer = new StringBuffer();
            if (null != array) {
                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(",");
                }
                mTopicListInfo.setEditor(buffer.toString());
            }

            array = object.optJSONArray("JZPicHeight");
            buffer = new StringBuffer();
            if (null != array) {
                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(",");
                }
                mTopicListInfo.setReviewer(buffer.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mTopicListInfo;
    }

    /**
     * Builds a PostListInfo for each element of "result" from six keys; parsePost reads these same
     * keys into the same setters and then many more.
     */
    public static List parsePostList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                PostListInfo mTopicListInfo = new PostListInfo();
                JSONObject object = result.getJSONObject(i);
                mTopicListInfo.setThreadId(object.optInt("PostID"));
                mTopicListInfo.setAuthorTag(object.optString("Title"));
                mTopicListInfo.setAuthorName(object.optString("GoodsPrice"));
                mTopicListInfo.setSubject(object.optString("Logo"));
                mTopicListInfo.setLastTime(object.optString("TUrl"));
                mTopicListInfo.setViewNum(object.optInt("BuyNum"));

                list.add(mTopicListInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fills one PostListInfo from the object under "result", starting with the same six
     * key-to-setter pairings as parsePostList. A null argument returns a PostListInfo with nothing
     * set, and a missing or non-object "result" throws inside the try and returns the same empty
     * object.
     */
    public static PostListInfo parsePost(JSONObject jsonObject) {
        PostListInfo mTopicListInfo = new PostListInfo();
        List tbRateList = new ArrayList();
        try {
            if (null == jsonObject) {
                return mTopicListInfo;
            }
            JSONObject object = jsonObject.getJSONObject("result");
            mTopicListInfo.setThreadId(object.optInt("PostID"));
            mTopicListInfo.setAuthorTag(object.optString("Title"));
            mTopicListInfo.setAuthorName(object.optString("GoodsPrice"));
            mTopicListInfo.setSubject(object.optString("Logo"));
            mTopicListInfo.setLastTime(object.optString("TUrl"));
            mTopicListInfo.setViewNum(object.optInt("BuyNum"));
            mTopicListInfo.setReplyNum(object.optInt("LikeNum"));
            mTopicListInfo.setAuthorPortrait(object.optString("GoodsPriceCost"));
            mTopicListInfo.setNote(object.optString("Content"));
            mTopicListInfo.setAuthorLink(object.optString("CUrl"));

            mTopicListInfo.setPictureCount(object.optInt("bPostage"));
            mTopicListInfo.setPosition(object.optInt("ShopID"));
            mTopicListInfo.setSummary(object.optString("PostDec"));
            mTopicListInfo.setSignature(object.optString("SalesDes"));
            mTopicListInfo.setFlag(object.optInt("SalesNum"));
            mTopicListInfo.setLastTime(object.optString("TUrl"));

            // Props are joined with a semicolon after each element, unlike the comma used for the
            // other arrays in this class, so ["S","M"] becomes "S;M;".
            JSONArray array = object.optJSONArray("Props");
            StringBuffer buffer = new StringBuffer();
            if (null != array) {
                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(";");
                }
                mTopicListInfo.setExtra(buffer.toString());
            }

            // CUserID and CUserFace are joined with commas into the image and thumbnail fields,
            // each independently of the other.
            array = object.optJSONArray("CUserID");
            buffer = new StringBuffer();
            if (null != array) {
                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(",");
                }
                mTopicListInfo.setImageUrl(buffer.toString());
            }

            array = object.optJSONArray("CUserFace");
            buffer = new StringBuffer();
            if (null != array) {
                for (int j = 0; j < array.length(); j++) {
                    buffer.append(array.get(j));
                    buffer.append(",");
                }
                mTopicListInfo.setThumbnail(buffer.toString());
            }

            // Each TBRate element must be an object; if one is not, getJSONObject throws before
            // setRates runs, so the post keeps its other fields but gets no rates at all, not even
            // those parsed before the failure. A missing array leaves the rates unset, while an
            // empty array sets an empty list.
            JSONArray TBRateArray = object.optJSONArray("TBRate");
            if (null != TBRateArray) {
                for (int i = 0; i < TBRateArray.length(); i++) {
                    TBRate mTBRate = new TBRate();
                    JSONObject user = TBRateArray.getJSONObject(i);
                    mTBRate.setTbName(user.optString("TBName"));
                    mTBRate.setTbTime(user.optString("TBTime"));
                    mTBRate.setRateText(user.optString("RateText"));
                    tbRateList.add(mTBRate);
                }
                mTopicListInfo.setRates(tbRateList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mTopicListInfo;
    }

    /**
     * Turns reply records into MessageInfo objects whose setters carry other names than the keys:
     * "PostTime" becomes the sender, "Content" the receiver, "NickName" the content and "Face" the
     * time, and the reply picture's width and height are stored as unread and priority.
     */
    public static List parseReplyList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                MessageInfo mMessageInfo = new MessageInfo();
                JSONObject object = result.getJSONObject(i);
                mMessageInfo.setMsgType(object.optInt("RecID"));
                mMessageInfo.setMsgId(object.optInt("UserID"));
                mMessageInfo.setSender(object.optString("PostTime"));
                mMessageInfo.setReceiver(object.optString("Content"));
                mMessageInfo.setContent(object.optString("NickName"));
                mMessageInfo.setTime(object.optString("Face"));
                mMessageInfo.setExtra(object.optString("ReplyPic"));
                mMessageInfo.setUnread(object.optInt("ReplyPicWidth"));
                mMessageInfo.setPriority(object.optInt("ReplyPicHeight"));
                list.add(mMessageInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fills AttentionItem entries reading "JoinTime" and "PostID", which parseUserList and
     * parseFanList do not read, and no "Sign" key, which they both read.
     */
    public static List parseFollowList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                AttentionItem mAttentionItem = new AttentionItem();
                JSONObject object = result.getJSONObject(i);
                mAttentionItem.setRecId(object.optInt("RecID"));
                mAttentionItem.setUserId(object.optInt("UserID"));
                mAttentionItem.setCreateTime(object.optString("CreateTime"));
                mAttentionItem.setJoinTime(object.optString("JoinTime"));
                mAttentionItem.setNickName(object.optString("NickName"));
                mAttentionItem.setAvatarUrl(object.optString("Face"));
                mAttentionItem.setState(object.optInt("State"));
                mAttentionItem.setFansCount(object.optInt("FansCount"));
                mAttentionItem.setTopicCount(object.optInt("TopicCount"));
                mAttentionItem.setPostId(object.optInt("PostID"));

                list.add(mAttentionItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Uses the same AttentionItem mapping as parseFanList except that the user id comes from
     * "UserID2"; an element without that key gets user id 0 even when it carries "UserID".
     */
    public static List parseUserList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                AttentionItem mAttentionItem = new AttentionItem();
                JSONObject object = result.getJSONObject(i);
                mAttentionItem.setRecId(object.optInt("RecID"));
                mAttentionItem.setUserId(object.optInt("UserID2"));
                mAttentionItem.setNickName(object.optString("NickName"));
                mAttentionItem.setSign(object.optString("Sign"));
                mAttentionItem.setCreateTime(object.optString("CreateTime"));
                mAttentionItem.setAvatarUrl(object.optString("Face"));
                mAttentionItem.setState(object.optInt("State"));
                mAttentionItem.setFansCount(object.optInt("FansCount"));
                mAttentionItem.setTopicCount(object.optInt("TopicCount"));

                list.add(mAttentionItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fills one Message2 per element. Key lookup in org.json is case sensitive, so the record id
     * is read only from a key spelled exactly "Recid", and the read flag "IsRead" is stored
     * through setStatus.
     */
    public static List parseMessageList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                Message2 mMessageInfo = new Message2();
                JSONObject object = result.getJSONObject(i);
                mMessageInfo.setRecId(object.optInt("Recid"));
                mMessageInfo.setFromId(object.optInt("FromID"));
                mMessageInfo.setToId(object.optInt("ToID"));
                mMessageInfo.setSortId(object.optInt("SortID"));
                mMessageInfo.setItemId(object.optInt("ItemID"));
                mMessageInfo.setStatus(object.optInt("IsRead"));
                mMessageInfo.setSubject(object.optString("Subject"));
                mMessageInfo.setReply(object.optString("Reply"));
                mMessageInfo.setPostTime(object.optString("PostTime"));
                mMessageInfo.setUserFace(object.optString("UserFace"));
                mMessageInfo.setIsBrand(object.optInt("IsBrand"));
                mMessageInfo.setNickName(object.optString("NickName"));
                list.add(mMessageInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the same keys as parseUserList but takes the user id from "UserID".
     */
    public static List parseFanList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                AttentionItem mAttentionItem = new AttentionItem();
                JSONObject object = result.getJSONObject(i);
                mAttentionItem.setRecId(object.optInt("RecID"));
                mAttentionItem.setUserId(object.optInt("UserID"));
                mAttentionItem.setNickName(object.optString("NickName"));
                mAttentionItem.setSign(object.optString("Sign"));
                mAttentionItem.setCreateTime(object.optString("CreateTime"));
                mAttentionItem.setAvatarUrl(object.optString("Face"));
                mAttentionItem.setState(object.optInt("State"));
                mAttentionItem.setFansCount(object.optInt("FansCount"));
                mAttentionItem.setTopicCount(object.optInt("TopicCount"));

                list.add(mAttentionItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Copies the user record under "result" into a UserInfo2, one key per setter. Birth year,
     * month, day and "Age" are kept as strings, while counts and body measurements are ints that
     * fall back to 0 when absent, so a stored 0 cannot be told apart from a missing value. A null
     * argument or a missing "result" returns the object with nothing set.
     */
    public static UserInfo2 parseUser(JSONObject jsonObject) {
        UserInfo2 mUserInfo = new UserInfo2();
        try {
            if (null == jsonObject) {
                return mUserInfo;
            }
            JSONObject object = jsonObject.getJSONObject("result");
            mUserInfo.setUserId(object.optInt("UserID"));
            mUserInfo.setPwd(object.optString("PWD"));
            mUserInfo.setNickName(object.optString("NickName"));
            mUserInfo.setEmail(object.optString("Email"));
            mUserInfo.setMobilePhone(object.optString("MobilePhone"));
            mUserInfo.setRegDate(object.optString("RegDate"));
            mUserInfo.setProvince(object.optString("Province"));
            mUserInfo.setCity(object.optString("City"));
            mUserInfo.setFace(object.optString("Face"));
            mUserInfo.setPicBg(object.optString("PicBg"));
            mUserInfo.setSex(object.optInt("Sex"));
            mUserInfo.setBirthYear(object.optString("BirthYear"));
            mUserInfo.setBirthMonth(object.optString("BirthMonth"));
            mUserInfo.setBirthDay(object.optString("BirthDay"));
            mUserInfo.setSign(object.optString("Sign"));
            mUserInfo.setTopicCount(object.optInt("TopicCount"));
            mUserInfo.setFanCount(object.optInt("FanCount"));
            mUserInfo.setRelationCount(object.optInt("RelationCount"));
            mUserInfo.setIsReation(object.optInt("isReation"));
            mUserInfo.setAge(object.optString("Age"));
            mUserInfo.setOpenIdQq(object.optString("OpenID_QQ"));
            mUserInfo.setOpenIdSina(object.optString("OpenID_Sina"));
            mUserInfo.setOpenIdTaobao(object.optString("OpenID_Taobao"));
            mUserInfo.setClientId(object.optInt("ClientID"));
            mUserInfo.setIsBrand(object.optInt("IsBrand"));
            mUserInfo.setIntro(object.optString("Intro"));
            mUserInfo.setReplyCount(object.optInt("ReplyCount"));
            mUserInfo.setTel(object.optString("Tel"));
            mUserInfo.setCGold(object.optInt("CGold"));
            mUserInfo.setCScore(object.optInt("CScore"));
            mUserInfo.setSecretCode(object.optString("SecretCode"));
            mUserInfo.setFriendSecretCode(object.optString("FriendSecretCode"));
            mUserInfo.setIsCode(object.optInt("IsCode"));
            mUserInfo.setBustLine(object.optInt("BustLine"));
            mUserInfo.setWaistLine(object.optInt("WaistLine"));
            mUserInfo.setHipLine(object.optInt("HipLine"));
            mUserInfo.setPHeight(object.optInt("PHeight"));
            mUserInfo.setPWeight(object.optInt("PWeight"));
            mUserInfo.setIsPerfect(object.optInt("IsPerfect"));
            mUserInfo.setJzTopicCount(object.optInt("JZTopicCount"));
            mUserInfo.setTopicDressCount(object.optInt("TopicDressCount"));
            mUserInfo.setTopicPlanCount(object.optInt("TopicPlanCount"));
            mUserInfo.setBrandTypeName(object.optString("BrandTypeName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mUserInfo;
    }

    /**
     * Reads counters under "result" into a UserCountInfo. Because keys are case sensitive, the
     * relation count comes only from the lowercase "relationcount" key; a record that spells it
     * "RelationCount", as parseUser reads, leaves it at 0.
     */
    public static UserCountInfo parseUserStats(JSONObject jsonObject) {
        UserCountInfo countStatsState = new UserCountInfo();
        try {
            if (null == jsonObject) {
                return countStatsState;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            countStatsState.setTopicCount(result.optInt("TopicCount"));
            countStatsState.setLikeCount(result.optInt("LikeCount"));
            countStatsState.setFansCount(result.optInt("FansCount"));
            countStatsState.setRelationCount(result.optInt("relationcount"));
            countStatsState.setGold(result.optInt("Gold"));
            countStatsState.setScore(result.optInt("Score"));
            countStatsState.setJzTopicCount(result.optInt("JZTopicCount"));
            countStatsState.setJzTopicCountLike(result.optInt("JZTopicCountLike"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countStatsState;
    }

    /**
     * Builds nine ConfigInfo entries, one per ranking name below, each filled from the first
     * record of that ranking's array. A null argument gives an empty list, and a missing or
     * non-object "result" throws into the catch, which takes any Exception, returning that same
     * empty list.
     */
    public static List parseRankList(JSONObject jsonObject) {
        List list = new ArrayList();
        try {
            if (null == jsonObject) {
                return list;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            // An empty "result" object yields null here rather than nine blank entries.
            if (null == result || result.length() == 0) {
                return null;
            }
            // The position of a name in this array becomes the entry's mode, so the order forms
            // part of what callers rely on: "UserDay" gives mode 0, "TopicWeek" mode 4 and
            // "UserDress" mode 8. Reordering or inserting names shifts the modes of every name
            // after them.
            String[] JSON_ARRAYS = new String[]{"UserDay", "UserWeek", "UserMonth", "UserAll", "TopicWeek", "TopicMonth", "TopicAll", "UserScore",
                    "UserDress"};
            // one entry per ranking, built from the first element of each array
            for (int i = 0; i < JSON_ARRAYS.length; i++) {
                JSONArray array = result.optJSONArray(JSON_ARRAYS[i]);
                JSONObject object = null;
                // Only element 0 is read; later records in a ranking array are ignored.
                // optJSONObject(0) returns null when that element is not an object.
                if (null != array && array.length() > 0) {
                    object = array.optJSONObject(0);
                }
                // An entry is added for every name even when its array is missing, empty or starts
                // with a non-object, so the list length stays nine and index i always matches mode
                // i; such an entry has only its mode set.
                ConfigInfo mConfigInfo = new ConfigInfo();
                mConfigInfo.setMode(i);
                if (null != object) {
                    mConfigInfo.setMinVersion(object.optInt("TopicID"));
                    mConfigInfo.setMaxVersion(object.optInt("UserID"));
                    mConfigInfo.setBuild(object.optInt("CollectCount"));
                    mConfigInfo.setLabel(object.optString("Face"));
                }
                list.add(mConfigInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one TopicList per user record, each carrying that user's topics from the nested
     * "Topics" array as TopicListInfo objects that hold only the id, the picture address and the
     * picture's width and height, stored through setStatus and setLevel as parseTopicList does.
     */
    public static List parseUserTopicList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                TopicList mTopicInfo = new TopicList();
                JSONObject object = result.getJSONObject(i);
                mTopicInfo.setPage(object.optInt("UserID"));
                mTopicInfo.setTotal(object.optInt("CollectCount"));
                mTopicInfo.setCount(object.optInt("FansCount"));
                mTopicInfo.setSortType(object.optInt("State"));
                mTopicInfo.setHasMore(object.optInt("TopicCount"));

                mTopicInfo.setNextToken(object.optString("NickName"));
                mTopicInfo.setTitle(object.optString("Face"));
                mTopicInfo.setFlags(object.optInt("CScore"));
                mTopicInfo.setMode(object.optInt("DressTopicCount"));
                JSONArray subArray = object.optJSONArray("Topics");
                // A user is added only when "Topics" is an array; records without it are dropped,
                // so the returned list can be shorter than "result", while an empty array still
                // adds the user with no topics. If a topic element is not an object, the exception
                // ends parsing and the user being filled is not added.
                if (null != subArray) {
                    for (int j = 0; j < subArray.length(); j++) {
                        TopicListInfo topicInfo = new TopicListInfo();
                        JSONObject topic = subArray.getJSONObject(j);
                        topicInfo.setTopicId(topic.optInt("TopicID"));
                        topicInfo.setStatus(topic.optInt("PicWidth"));
                        topicInfo.setLevel(topic.optInt("PicHeight"));
                        topicInfo.setAuthorPortrait(topic.optString("Pic"));
                        mTopicInfo.addTopic(topicInfo);
                    }
                    list.add(mTopicInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads five keys from each element into a UserInfo, with no nested arrays; "TopicID" and
     * "PostID" both land in int fields, while the logo, price and tag stay as strings.
     */
    public static List parsePostLinkList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                UserInfo mUserInfo = new UserInfo();
                JSONObject object = result.getJSONObject(i);

                mUserInfo.setUserId(object.optInt("TopicID"));
                mUserInfo.setLevel(object.optInt("PostID"));
                mUserInfo.setAvatar(object.optString("Logo"));
                mUserInfo.setNickname(object.optString("GoodsPrice"));
                mUserInfo.setBio(object.optString("Tag"));
                list.add(mUserInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads three counters from "result" into an AppStatus; a missing or non-object "result"
     * leaves them unset. Because keys are case sensitive, the function count is read only from a
     * key spelled exactly "NftionCount".
     */
    public static AppStatus parseAppStatus(JSONObject jsonObject) {
        AppStatus mAppStatus = new AppStatus();
        try {
            if (null == jsonObject) {
                return mAppStatus;
            }
            JSONObject result = jsonObject.getJSONObject("result");

            mAppStatus.setFunctionCount(result.optInt("NftionCount"));
            mAppStatus.setActiveCount(result.optInt("ActiveCount"));
            mAppStatus.setVersion(result.optInt("Version"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mAppStatus;
    }

    /**
     * Fills a ReplyInfo per element; the picture height and width land in setLevel and setLikes,
     * "PostTime" goes to setContent and "Content" to setSignature, so code reading these objects
     * has to follow this mapping rather than the setter names.
     */
    public static List parseTopicDetailList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                JSONObject object = result.getJSONObject(i);
                ReplyInfo mPostInfo = new ReplyInfo();
                mPostInfo.setReplyId(object.optInt("UserID"));
                mPostInfo.setFloor(object.optInt("TopicID"));
                mPostInfo.setLevel(object.optInt("PicHeight"));
                mPostInfo.setLikes(object.optInt("PicWidth"));
                mPostInfo.setCreateTime(object.optString("NickName"));
                mPostInfo.setDevice(object.optString("Face"));
                mPostInfo.setContent(object.optString("PostTime"));
                mPostInfo.setAuthorName(object.optString("Pic"));
                mPostInfo.setSignature(object.optString("Content"));
                list.add(mPostInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Stores address records in ToggleState holders: "UserID" and "State" as ints in the index and
     * count, the address name, nickname and phone number as strings.
     */
    public static List parseAddressList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                JSONObject object = result.getJSONObject(i);
                ToggleState mState = new ToggleState();
                mState.setIconUrl(object.optString("MobilePhone"));
                mState.setIndex(object.optInt("UserID"));
                mState.setSummary(object.optString("NickName"));
                mState.setTitle(object.optString("AdrName"));
                mState.setCount(object.optInt("State"));
                list.add(mState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fills ForumInfo entries from "result"; "ImageUrl" and "Url" are copied as given, and the
     * "IsJZ" flag is stored as an int through setTotal.
     */
    public static List parseBannerList(JSONObject jsonObject) {
        List list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                JSONObject object = result.getJSONObject(i);
                ForumInfo mForumInfo = new ForumInfo();
                mForumInfo.setRowId(object.optInt("RecID"));
                mForumInfo.setName(object.optString("Subject"));
                mForumInfo.setIcon(object.optString("ImageUrl"));
                mForumInfo.setCount(object.optInt("ItemID"));
                mForumInfo.setSortOrder(object.optInt("SortID"));
                mForumInfo.setPage(object.optInt("ClassID"));
                mForumInfo.setDesc(object.optString("PostTime"));
                mForumInfo.setFlag(object.optInt("Status"));
                mForumInfo.setTotal(object.optInt("IsJZ"));
                mForumInfo.setUrl(object.optString("Url"));
                list.add(mForumInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Copies seven counters from "result" into a StatsInfo. "TimeBegin" and "TimeEnd" are read
     * with optInt, so a value that can't be read as a number, such as a formatted time string,
     * becomes 0.
     */
    public static StatsInfo parseNotify(JSONObject jsonObject) {
        StatsInfo countStatsState = new StatsInfo();
        try {
            if (null == jsonObject) {
                return countStatsState;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            countStatsState.setLikes(result.optInt("TopicLike"));
            countStatsState.setReplies(result.optInt("TopicReply"));
            countStatsState.setViews(result.optInt("NewFans"));
            countStatsState.setShares(result.optInt("Mail"));
            countStatsState.setFavorites(result.optInt("Gold"));
            countStatsState.setFollows(result.optInt("TimeBegin"));
            countStatsState.setScore(result.optInt("TimeEnd"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countStatsState;
    }

    /**
     * Returns the two time strings under "result" as a key and value pair; each is "" when its key
     * is absent, and both stay unset when "result" is missing or not an object.
     */
    public static NameValue parseTimeInfo(JSONObject jsonObject) {
        NameValue timeInfo = new NameValue();
        try {
            if (null == jsonObject) {
                return timeInfo;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            timeInfo.setKey(result.optString("HDTime"));
            timeInfo.setValue(result.optString("JZTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeInfo;
    }

    /**
     * Returns null when the argument is null or "result" is missing or not an object, but "" when
     * "result" exists without a "ShareSubject" key, so a caller testing only for null sees an
     * empty subject in that case.
     */
    public static String parseShareSubject(JSONObject jsonObject) {
        try {
            if (null == jsonObject) {
                return null;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            return result.optString("ShareSubject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same null and empty-string rules as parseShareSubject, reading "AddSubject".
     */
    public static String parseAddSubject(JSONObject jsonObject) {
        try {
            if (null == jsonObject) {
                return null;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            return result.optString("AddSubject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 for a null argument, a missing "result" and a missing or non-numeric "Gold" alike,
     * so a caller can't tell a real 0 from a failed read.
     */
    public static int parseGold(JSONObject jsonObject) {
        try {
            if (null == jsonObject) {
                return 0;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            return result.optInt("Gold");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns ArrayList rather than List; each record's "CreateDate" and "OutTime" are kept as
     * strings in the name and note, "GoldNum" as the item id and the "IsOut" flag as the quantity.
     */
    public static ArrayList parseGoldRecordList(JSONObject jsonObject) {
        ArrayList list = null;
        try {
            if (null == jsonObject) {
                return new ArrayList();
            }
            JSONArray result = jsonObject.optJSONArray("result");
            if (null == result || result.length() == 0) {
                return null;
            }
            list = new ArrayList();
            for (int i = 0; i < result.length(); i++) {
                ItemInfo mItemInfo = new ItemInfo();
                JSONObject object = result.getJSONObject(i);
                mItemInfo.setKind(object.optInt("RecID"));
                mItemInfo.setItemId(object.optInt("GoldNum"));
                mItemInfo.setQuantity(object.optInt("IsOut"));
                mItemInfo.setName(object.optString("CreateDate"));
                mItemInfo.setNote(object.optString("OutTime"));
                list.add(mItemInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads ten category counts from "result" into a DressCountInfo, each falling back to 0 when
     * absent; a null argument returns the object with nothing set.
     */
    public static DressCountInfo parseDressStats(JSONObject jsonObject) {
        DressCountInfo dressCountInfo = new DressCountInfo();
        if (null == jsonObject) {
            return dressCountInfo;
        }
        // Unlike the other parsers, this method catches nothing. A missing or non-object "result"
        // returns the counts at their defaults.
        JSONObject object = jsonObject.optJSONObject("result");
        if (null == object) {
            return dressCountInfo;
        }
        dressCountInfo.setTypeSy(object.optInt("TypeSY"));
        dressCountInfo.setTypeKz(object.optInt("TypeKZ"));
        dressCountInfo.setTypeQz(object.optInt("TypeQZ"));
        dressCountInfo.setTypeXz(object.optInt("TypeXZ"));
        dressCountInfo.setTypeBb(object.optInt("TypeBB"));
        dressCountInfo.setTypeSp(object.optInt("TypeSP"));
        dressCountInfo.setTypeHzp(object.optInt("TypeHZP"));
        dressCountInfo.setTypeQt(object.optInt("TypeQT"));
        dressCountInfo.setTypePlan(object.optInt("TypePlan"));
        dressCountInfo.setDressStyleCount(object.optInt("DressStyleCount"));
        return dressCountInfo;
    }

    /**
     * Builds plan entries from two parallel comma-separated strings under "result": "PlanDateList"
     * supplies the numbers and "PlanTopicList" the names. It never returns null; null input, a
     * missing "result" or a blank string gives an empty list. Nothing is caught here, so malformed
     * dates throw to the caller.
     */
    public static ArrayList parsePlanList(JSONObject jsonObject) {
        ArrayList list = new ArrayList();
        if (null == jsonObject) {
            return list;
        }
        JSONObject object = jsonObject.optJSONObject("result");
        if (null == object) {
            return list;
        }
        String date = object.optString("PlanDateList");
        String idStr = object.optString("PlanTopicList");
        // trim makes whitespace-only values count as blank; if either string is blank no entries
        // are built, even when the other one has values.
        if (date.trim().equals("") || idStr.trim().equals("")) {
            return list;
        }
        // String.split drops trailing empty pieces, so "1-2-3,4-5-6," yields two dates, while an
        // empty piece in the middle, as in "1-2-3,,4-5-6", stays and makes Integer.parseInt fail
        // below.
        String[] dates = date.split(",");
        String[] strs = idStr.split(",");
        // dates are comma separated, each in the form year-month-day
        for (int i = 0; i < dates.length; i++) {
            TagInfo planItem = new TagInfo();
            date = dates[i];
            // Each piece is split on "-" into three ints stored in count, type and weight:
            // "12-3-4" gives 12, 3 and 4. A piece with fewer than three parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric part, including one with
            // surrounding spaces, throws NumberFormatException; neither is caught, so the caller
            // gets the exception instead of a partial list.
            planItem.setCount(Integer.parseInt(date.split("-")[0]));
            planItem.setType(Integer.parseInt(date.split("-")[1]));
            planItem.setWeight(Integer.parseInt(date.split("-")[2]));
            // Names are paired with dates by position; when there are fewer names than dates the
            // later entries keep no name, and names beyond the last date are ignored. Names are
            // stored without trimming.
            if (strs.length > i) {
                planItem.setName(strs[i]);
            }
            list.add(planItem);
        }
        return list;
    }
}
