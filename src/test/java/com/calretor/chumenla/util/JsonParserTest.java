/*
 * Feeds hand-written JSON objects with a "result" member to JsonParser's parse methods and checks
 * which getter of the returned data object each key ends up in. Many mappings ignore the getter
 * names: a reply's nickname lands in getContent, a contact's phone in getIconUrl, and plan date
 * parts in count, type and weight. These assertions pin down the field layout the screens read, so
 * changing a parser mapping means changing the screens too.
 */
package com.calretor.chumenla.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calretor.chumenla.data.Message2;
import com.calretor.chumenla.data.MessageInfo;
import com.calretor.chumenla.data.TagInfo;
import com.calretor.chumenla.data.ToggleState;
import com.calretor.chumenla.data.UserInfo2;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers fill each field that the screens read back. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void replyRowsCarryWhatTheReplyAdaptersShowAndKeepARowWithoutReplyPic() throws Exception {
        // The second row lacks PostTime, NickName, Face and every ReplyPic key, and must still be
        // parsed rather than dropped.
        List list = JsonParser.parseReplyList(new JSONObject("{\"result\":["
                + "{\"RecID\":5,\"UserID\":9,\"PostTime\":\"2014-01-02 03:04:05\",\"Content\":\"好看\","
                + "\"NickName\":\"小红\",\"Face\":\"http://h/f.jpg\",\"ReplyPic\":\"http://h/p.jpg\","
                + "\"ReplyPicWidth\":200,\"ReplyPicHeight\":300},"
                + "{\"RecID\":6,\"UserID\":10,\"Content\":\"no picture key\"}]}"));

        assertEquals(2, list.size());
        // A missing ReplyPic becomes "" rather than null.
        assertEquals("", ((MessageInfo) list.get(1)).getExtra());
        MessageInfo reply = (MessageInfo) list.get(0);
        assertEquals("小红", reply.getContent());          // name row
        assertEquals("2014-01-02 03:04:05", reply.getSender()); // time row
        assertEquals("好看", reply.getReceiver());          // text row
        assertEquals("http://h/f.jpg", reply.getTime());   // avatar
        assertEquals("http://h/p.jpg", reply.getExtra());  // reply picture
        assertEquals(300, reply.getPriority());             // height
        assertEquals(200, reply.getUnread());               // width
        // getMsgId carries UserID 9, not RecID 5.
        assertEquals(9, reply.getMsgId());                  // personid
    }

    @Test
    public void noticeRowsCarryTypeTargetSenderAndReadState() throws Exception {
        // The id key is spelled "Recid", unlike "RecID" in replies.
        List list = JsonParser.parseMessageList(new JSONObject("{\"result\":[{\"Recid\":101,"
                + "\"FromID\":3,\"ToID\":4,\"SortID\":5,\"ItemID\":77,\"IsRead\":1,\"Subject\":\"s\","
                + "\"Reply\":\"r\",\"PostTime\":\"t\",\"UserFace\":\"f\",\"IsBrand\":1,\"NickName\":\"n\"}]}"));

        Message2 msg = (Message2) list.get(0);
        assertEquals(101, msg.getId());
        assertEquals(5, msg.getType());
        assertEquals(77, msg.getTargetId());
        assertEquals(3, msg.getSenderId());
        // Status comes from IsRead and category from IsBrand, both 1 here.
        assertEquals(1, msg.getStatus());
        assertEquals(1, msg.getCategory());
        assertEquals("r", msg.getContent());
        assertEquals("f", msg.getFace());
        // A result that is a string instead of an array yields null rather than an empty list.
        assertNull(JsonParser.parseMessageList(new JSONObject("{\"result\":\"0\"}")));
    }

    @Test
    public void contactRowsCarryPhoneUserAndFollowState() throws Exception {
        List list = JsonParser.parseAddressList(new JSONObject("{\"result\":[{\"MobilePhone\":"
                + "\"13800000000\",\"UserID\":12,\"NickName\":\"nick\",\"AdrName\":\"张三\",\"State\":2}]}"));

        ToggleState row = (ToggleState) list.get(0);
        // AdrName goes to the title, NickName to the summary and State to the count.
        assertEquals("13800000000", row.getIconUrl());
        assertEquals(12, row.getIndex());
        assertEquals("张三", row.getTitle());
        assertEquals("nick", row.getSummary());
        assertEquals(2, row.getCount());
    }

    @Test
    public void planDatesArePairedWithTopicIdsByIndex() throws Exception {
        // Dates and topic ids are two comma-separated lists paired by position, so the second date
        // goes with "302".
        List list = JsonParser.parsePlanList(new JSONObject("{\"result\":{\"PlanDateList\":"
                + "\"2014-5-9,2014-12-31\",\"PlanTopicList\":\"301,302\"}}"));

        TagInfo second = (TagInfo) list.get(1);
        // "2014-12-31" splits on "-" into year 2014 as count, month 12 as type and day 31 as
        // weight.
        assertEquals(2014, second.getCount());
        assertEquals(12, second.getType());
        assertEquals(31, second.getWeight());
        assertEquals("302", second.getName());
    }

    @Test
    public void userKeepsPasswordDigestGoldAndBodyData() throws Exception {
        UserInfo2 user = JsonParser.parseUser(new JSONObject("{\"result\":{\"UserID\":8,\"PWD\":"
                + "\"abc123\",\"CGold\":40,\"CScore\":15,\"PHeight\":170,\"SecretCode\":\"K9\"}}"));

        assertEquals(8, user.getUserId());
        // PWD is kept as given, not hashed again, and SecretCode is read back through
        // getInvitationCode.
        assertEquals("abc123", user.getUserPw());
        assertEquals(40, user.getGold());
        assertEquals(15, user.getScore());
        assertEquals(170, user.getHeight());
        assertEquals("K9", user.getInvitationCode());
    }
}
