/*
 * Holds a set of service addresses, most of them paired as preferred and spare entries for login,
 * game, log, payment, ads and Fb, plus a few single values such as a version code, a data
 * encryption string and a salt. Callers fill it through the setters and read it back through the
 * getters. toString flattens every field into one line. No field is checked or derived from
 * another, so keeping a preferred entry and its spare consistent is up to whoever fills the bean.
 */
package com.talnora.core.url;

/**
 * Every field starts as null and stays null until its setter is called. The class keeps no rule
 * across fields and has only the default constructor, so a partly filled bean is a normal state.
 */
public class DomainBean
{
	/**
	 * Each of the six spare fields has a preferred counterpart for the same area. The bean never
	 * falls back from one to the other, so choosing between them is left to the code that reads
	 * it.
	 */
	private String efunLoginSpareUrl;//登录备用接口
	private String efunGamePreferredUrl;//游戏优先地址
	private String efunLogSpareUrl;//Log备用地址
	private String useterms;
	private String efunLoginPreferredUrl;//efun登录优先地址
	private String efunPaySpareUrl;//efun购买备用地址
	private String efunFbSpareUrl;//efunFB备用地址
	/**
	 * Unlike the preferred and spare pairs, the switch, notice, platform, question and invite
	 * addresses have no spare counterpart here.
	 */
	private String efunLoginSwitchUrl;//efun登录切换地址
	private String efunFbNoticeUrl;//efunfb公告地址
	private String efunPlatformPreferredUrl;//efun对接平台优先地址
	private String efunGameSpareUrl;//游戏备用地址
	/**
	 * The version code is kept as a String, so a numeric comparison has to parse it first; the
	 * bean does no parsing.
	 */
	private String efunVersionCode;//当前插件版本号
	private String efunPayPreferredUrl;//efun购买优先地址
	private String dataEncrypt;//数据加密字符串
	private String efunAdsSpareUrl;//广告备用地址
	private String efunLogPreferredUrl;//Log优先地址
	/**
	 * The salt and the encryption string are held as plain strings, just like the addresses.
	 */
	private String saltFigure;//salt
	private String efunAdsPreferredUrl;//广告优先地址
	private String efunFbPreferredUrl;//Fb优先地址
	private String efunQuestionPreferredUrl;//Question优先地址
	private String efunFbInviteUrl;//Fb的邀請地址

	/**
	 * The getters and setters below are direct field access with no null checks. Passing null to a
	 * setter simply clears that field.
	 */
	public String getEfunLoginSpareUrl()
	{
		return efunLoginSpareUrl;
	}

	public void setEfunLoginSpareUrl(String efunLoginSpareUrl)
	{
		this.efunLoginSpareUrl = efunLoginSpareUrl;
	}

	public String getEfunGamePreferredUrl()
	{
		return efunGamePreferredUrl;
	}

	public void setEfunGamePreferredUrl(String efunGamePreferredUrl)
	{
		this.efunGamePreferredUrl = efunGamePreferredUrl;
	}

	public String getEfunLogSpareUrl()
	{
		return efunLogSpareUrl;
	}

	public void setEfunLogSpareUrl(String efunLogSpareUrl)
	{
		this.efunLogSpareUrl = efunLogSpareUrl;
	}

	public String getUseterms()
	{
		return useterms;
	}

	public void setUseterms(String useterms)
	{
		this.useterms = useterms;
	}

	public String getEfunLoginPreferredUrl()
	{
		return efunLoginPreferredUrl;
	}

	public void setEfunLoginPreferredUrl(String efunLoginPreferredUrl)
	{
		this.efunLoginPreferredUrl = efunLoginPreferredUrl;
	}

	public String getEfunPaySpareUrl()
	{
		return efunPaySpareUrl;
	}

	public void setEfunPaySpareUrl(String efunPaySpareUrl)
	{
		this.efunPaySpareUrl = efunPaySpareUrl;
	}

	public String getEfunFbSpareUrl()
	{
		return efunFbSpareUrl;
	}

	public void setEfunFbSpareUrl(String efunFbSpareUrl)
	{
		this.efunFbSpareUrl = efunFbSpareUrl;
	}

	public String getEfunLoginSwitchUrl()
	{
		return efunLoginSwitchUrl;
	}

	public void setEfunLoginSwitchUrl(String efunLoginSwitchUrl)
	{
		this.efunLoginSwitchUrl = efunLoginSwitchUrl;
	}

	public String getEfunFbNoticeUrl()
	{
		return efunFbNoticeUrl;
	}

	public void setEfunFbNoticeUrl(String efunFbNoticeUrl)
	{
		this.efunFbNoticeUrl = efunFbNoticeUrl;
	}

	public String getEfunPlatformPreferredUrl()
	{
		return efunPlatformPreferredUrl;
	}

	public void setEfunPlatformPreferredUrl(String efunPlatformPreferredUrl)
	{
		this.efunPlatformPreferredUrl = efunPlatformPreferredUrl;
	}

	public String getEfunGameSpareUrl()
	{
		return efunGameSpareUrl;
	}

	public void setEfunGameSpareUrl(String efunGameSpareUrl)
	{
		this.efunGameSpareUrl = efunGameSpareUrl;
	}

	public String getEfunVersionCode()
	{
		return efunVersionCode;
	}

	public void setEfunVersionCode(String efunVersionCode)
	{
		this.efunVersionCode = efunVersionCode;
	}

	public String getEfunPayPreferredUrl()
	{
		return efunPayPreferredUrl;
	}

	public void setEfunPayPreferredUrl(String efunPayPreferredUrl)
	{
		this.efunPayPreferredUrl = efunPayPreferredUrl;
	}

	public String getDataEncrypt()
	{
		return dataEncrypt;
	}

	public void setDataEncrypt(String dataEncrypt)
	{
		this.dataEncrypt = dataEncrypt;
	}

	public String getEfunAdsSpareUrl()
	{
		return efunAdsSpareUrl;
	}

	public void setEfunAdsSpareUrl(String efunAdsSpareUrl)
	{
		this.efunAdsSpareUrl = efunAdsSpareUrl;
	}

	public String getEfunLogPreferredUrl()
	{
		return efunLogPreferredUrl;
	}

	public void setEfunLogPreferredUrl(String efunLogPreferredUrl)
	{
		this.efunLogPreferredUrl = efunLogPreferredUrl;
	}

	public String getSaltFigure()
	{
		return saltFigure;
	}

	public void setSaltFigure(String saltFigure)
	{
		this.saltFigure = saltFigure;
	}

	public String getEfunAdsPreferredUrl()
	{
		return efunAdsPreferredUrl;
	}

	public void setEfunAdsPreferredUrl(String efunAdsPreferredUrl)
	{
		this.efunAdsPreferredUrl = efunAdsPreferredUrl;
	}

	public String getEfunFbPreferredUrl()
	{
		return efunFbPreferredUrl;
	}

	public void setEfunFbPreferredUrl(String efunFbPreferredUrl)
	{
		this.efunFbPreferredUrl = efunFbPreferredUrl;
	}

	public String getEfunQuestionPreferredUrl()
	{
		return efunQuestionPreferredUrl;
	}

	public void setEfunQuestionPreferredUrl(
			String efunQuestionPreferredUrl)
	{
		this.efunQuestionPreferredUrl = efunQuestionPreferredUrl;
	}

	public String getEfunFbInviteUrl() {
		return efunFbInviteUrl;
	}

	public void setEfunFbInviteUrl(String efunFbInviteUrl) {
		this.efunFbInviteUrl = efunFbInviteUrl;
	}

	/**
	 * Builds a brace-wrapped list of name:value pairs in field declaration order.
	 * StringBuilder.append writes a null String as the text null, so an unset field shows as
	 * efunGameSpareUrl:null. Values are neither quoted nor escaped, so the output is not JSON even
	 * though it looks similar.
	 */
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("efunLoginSpareUrl:").append(efunLoginSpareUrl);
		sb.append(", efunGamePreferredUrl:").append(efunGamePreferredUrl);
		sb.append(", efunLogSpareUrl:").append(efunLogSpareUrl);
		sb.append(", useterms:").append(useterms);
		sb.append(", efunLoginPreferredUrl:").append(efunLoginPreferredUrl);
		sb.append(", efunPaySpareUrl:").append(efunPaySpareUrl);
		sb.append(", efunFbSpareUrl:").append(efunFbSpareUrl);
		sb.append(", efunLoginSwitchUrl:").append(efunLoginSwitchUrl);
		sb.append(", efunFbNoticeUrl:").append(efunFbNoticeUrl);
		sb.append(", efunPlatformPreferredUrl:").append(efunPlatformPreferredUrl);
		sb.append(", efunGameSpareUrl:").append(efunGameSpareUrl);
		sb.append(", efunVersionCode:").append(efunVersionCode);
		sb.append(", efunPayPreferredUrl:").append(efunPayPreferredUrl);
		sb.append(", dataEncrypt:").append(dataEncrypt);
		sb.append(", efunAdsSpareUrl:").append(efunAdsSpareUrl);
		sb.append(", efunLogPreferredUrl:").append(efunLogPreferredUrl);
		// The salt and the encryption string are written out in full, like every other field.
		sb.append(", saltFigure:").append(saltFigure);
		sb.append(", efunAdsPreferredUrl:").append(efunAdsPreferredUrl);
		sb.append(", efunFbPreferredUrl:").append(efunFbPreferredUrl);
		sb.append(", efunQuestionPreferredUrl:").append(efunQuestionPreferredUrl);
		// A field added to the class must also be appended here by hand, or it is left out of the
		// output.
		sb.append(", efunFbInviteUrl:").append(efunFbInviteUrl);
		sb.append("}");
		return sb.toString();
	}
}
