/*
 * Holds one user's profile as given by the user reply, with no logic of its own. Each setter
 * stores its argument unchanged and each getter returns it, so an int that is never set reads 0
 * and a String reads null. Many setters and getters are named unlike the field they touch. To read
 * back what a setter stored, match them by field, not by name.
 */
package com.calretor.chumenla.data;

/**
 * One user as the user reply gives it. pwd is the stored password digest, sent back unchanged as pwd.
 */
public class UserInfo2 {
    private int userId;
    private String pwd;
    private String nickName;
    private String email;
    private String mobilePhone;
    /**
     * The date is kept as the reply's text; nothing in this class parses or checks it.
     */
    private String regDate;
    private String province;
    private String city;
    private String face;
    private String picBg;
    /**
     * The reply's int is stored as is, with no range check, like every other int flag here.
     */
    private int sex;
    /**
     * The birth date is held as three separate strings for year, month and day, none of them
     * parsed.
     */
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    private String sign;
    private int topicCount;
    private int fanCount;
    private int relationCount;
    /**
     * This field is read through getRelation, not through a getter named after the field.
     */
    private int isReation;
    private String age;
    private String openIdQq;
    private String openIdSina;
    private String openIdTaobao;
    private int clientId;
    private int isBrand;
    private String intro;
    private int replyCount;
    private String tel;
    private int gold;
    private int score;
    private String invitationCode;
    private String friendInvitationCode;
    /**
     * isCode, isBrand and isPerfect are ints rather than booleans, so any value the reply sends is
     * kept unchanged.
     */
    private int isCode;
    /**
     * Body measures, height and weight are whole ints, so a fractional value cannot be held here.
     */
    private int bustLine;
    private int waistLine;
    private int hipLine;
    private int height;
    private int weight;
    private int isPerfect;
    private int jzTopicCount;
    private int wardrobeCount;
    private int planCount;
    private String brandName;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Returns pwd, the field that setPwd fills; the class has no getPwd.
     */
    public String getUserPw() {
        return pwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getFace() {
        return face;
    }

    public void setPicBg(String picBg) {
        this.picBg = picBg;
    }

    public String getPicBg() {
        return picBg;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setRelationCount(int relationCount) {
        this.relationCount = relationCount;
    }

    public int getRelationCount() {
        return relationCount;
    }

    /**
     * setIsReation and getRelation share the isReation field.
     */
    public void setIsReation(int isReation) {
        this.isReation = isReation;
    }

    public int getRelation() {
        return isReation;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setOpenIdQq(String openIdQq) {
        this.openIdQq = openIdQq;
    }

    public String getOpenIdQq() {
        return openIdQq;
    }

    public void setOpenIdSina(String openIdSina) {
        this.openIdSina = openIdSina;
    }

    public String getOpenIdSina() {
        return openIdSina;
    }

    public void setOpenIdTaobao(String openIdTaobao) {
        this.openIdTaobao = openIdTaobao;
    }

    public String getOpenIdTaobao() {
        return openIdTaobao;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setIsBrand(int isBrand) {
        this.isBrand = isBrand;
    }

    public int getIsBrand() {
        return isBrand;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns intro, the field that setIntro fills.
     */
    public String getIntroduction() {
        return intro;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Returns replyCount, the field that setReplyCount fills; the class has no getReplyCount.
     */
    public int getDiscussionCount() {
        return replyCount;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Fills gold, which getGold returns; the class has no setGold.
     */
    public void setCGold(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }

    /**
     * Fills score, which getScore returns; the class has no setScore.
     */
    public void setCScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    /**
     * Stores invitationCode, which getInvitationCode returns.
     */
    public void setSecretCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    /**
     * Stores friendInvitationCode, which getFriendInvitationCode returns.
     */
    public void setFriendSecretCode(String friendInvitationCode) {
        this.friendInvitationCode = friendInvitationCode;
    }

    public String getFriendInvitationCode() {
        return friendInvitationCode;
    }

    public void setIsCode(int isCode) {
        this.isCode = isCode;
    }

    public int getIsCode() {
        return isCode;
    }

    public void setBustLine(int bustLine) {
        this.bustLine = bustLine;
    }

    public int getBustLine() {
        return bustLine;
    }

    public void setWaistLine(int waistLine) {
        this.waistLine = waistLine;
    }

    public int getWaistLine() {
        return waistLine;
    }

    public void setHipLine(int hipLine) {
        this.hipLine = hipLine;
    }

    public int getHipLine() {
        return hipLine;
    }

    /**
     * Fills height, which getHeight returns; the class has no setHeight.
     */
    public void setPHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Fills weight, which getWeight returns; the class has no setWeight.
     */
    public void setPWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setIsPerfect(int isPerfect) {
        this.isPerfect = isPerfect;
    }

    public int getIsPerfect() {
        return isPerfect;
    }

    public void setJzTopicCount(int jzTopicCount) {
        this.jzTopicCount = jzTopicCount;
    }

    public int getJzTopicCount() {
        return jzTopicCount;
    }

    /**
     * Fills wardrobeCount, which getWardrobeCount returns.
     */
    public void setTopicDressCount(int wardrobeCount) {
        this.wardrobeCount = wardrobeCount;
    }

    public int getWardrobeCount() {
        return wardrobeCount;
    }

    /**
     * Fills planCount, which getPlanCount returns.
     */
    public void setTopicPlanCount(int planCount) {
        this.planCount = planCount;
    }

    public int getPlanCount() {
        return planCount;
    }

    /**
     * Fills brandName, which getBrandName returns.
     */
    public void setBrandTypeName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }
}
