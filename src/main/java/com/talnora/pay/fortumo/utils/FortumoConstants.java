/*
 * Holds the string constants of a payment flow: currency codes, request values, a bundle key, a
 * permission suffix, page names, and area and index codes. Two enums each give their values a
 * fixed key string. Each static getter fills its public static map or list on the first call,
 * while it is still empty, and returns that same instance afterwards. The two maps pair each enum
 * value with a second string, and the message map turns result code strings into text.
 */
package com.talnora.pay.fortumo.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * @Description : 常量类
 * @Description : 价格常量Items,Bundle参数常量Key,网页基础路径,区域
 */
public class FortumoConstants {

	/**
	 * 定义的type类型。
	 */
	public static final String MONEY_TYPE = "RUB";
	/**
	 * Euro currency code, kept alongside the rouble code above.
	 */
	public static final String MONEY_TYPE_EUR = "EUR";

	/**
	 * 请求后台获取的参数，第三方为fortumo
	 */
	public static final String PAY_FROM = "efun";
	public static final String THIRD_FROM_FORTUMO = "Fortumo";
	public static final String PAY_TYPE = "mobile";
	public static final String ORDER_PAY = "efunPayPreferredUrl";

	/**
	 * Bundle 参数 Key
	 */
	public static final String EXTRA_BUNDLE_KEY = "beanParam";
	// 定义的权限
	public static final String PAYMENT_BROADCAST_PERMISSION = ".PAYMENT_BROADCAST_PERMISSION";
	/**
	 * 请求后台创建订单页面
	 */
	public static final String ORDER_CREATE_PAGE = "fortumo_credit.shtml";

	/**
	 * 前台FB展示页面URL
	 */
	public static final String CONTROL_FB_PAGE = "payForward_toPayOrFB.shtml";

	/** 
	 * 价格Item 
	*/
	public static Map<FortumoItem, String> itemMap = new HashMap<FortumoItem, String>();
	/**
	 * Filled lazily by listFortumoItem.
	 */
	public static List<FortumoItem> itemList = new ArrayList<FortumoItem>();

	/**
	 * Maps result code strings to message text and is filled by getResultMessage. Because the keys
	 * are strings, "0001" and "1" stay distinct.
	 */
	public static Map<String, String> msgMap = new HashMap<String, String>();

	public static Map<FortumoDEItem, String> itemDeMap = new HashMap<FortumoDEItem, String>();
	public static List<FortumoDEItem> itemDeList = new ArrayList<FortumoDEItem>();

	/**
	 * Fortumo后台价格item的名字
	 */
	public enum FortumoItem {
		ITEM_ONE("c9364cea7576b3cf00eacca16c49323e"),
		ITEM_TWO("378192ea5b8f897021493c3e04bce770"),
		ITEM_THREE("1eef3c7549772915aa3ccf9e3d18656a"),
		ITEM_FOUR("1231fb5318234090bb7493798c28e475"),
		ITEM_FIVE("92cf95a8b6012a130caa9f05c210f372"),
		ITEM_SIX("358043e297e8cb2589a65d5c13bc7641"),
		ITEM_SEVEN("a8427efc0a89896b47f4f8c44fd52f04"),
		ITEM_EIGHT("cec01491d3ff5246ecdccaf8a1bcc0c6"),
		ITEM_NINE("5e5e2c4005f6f5fae1243ad6abcbc20a"),
		ITEM_TEN("9c71f293a9f24e03676e10835698da91");

		/**
		 * This public field holds the key string passed to the constructor. ITEM_ONE.name reads
		 * this field, while the inherited name() method still returns "ITEM_ONE".
		 */
		public String name;

		private FortumoItem(String name) {
			this.name = name;
		}
	}

	/**
	 * Fortumo德国后台价格item的名字
	 */
	public enum FortumoDEItem {
		DE_ITEM_ONE("78cdd8ae60615ffca33f4f587d948410"),
		DE_ITEM_TWO("fa35b4a697535fab1023999aca99816e"),
		DE_ITEM_THREE("770af9af4be37b05fdb71d0cbebe9053"),
		DE_ITEM_FOUR("5159ae73ed8197f5f141db894ef88dcb"),
		DE_ITEM_FIVE("ee578efd4f4da144cd0f930a8957785a"),
		DE_ITEM_SIX("2086c2c4a7bd6a2b1a6e9657f633cd28"),
		DE_ITEM_SEVEN("eaece27d0c749a68bdf7f9de6647cc7d");

		/**
		 * As in FortumoItem, this field and the inherited name() method give different strings.
		 */
		public String name;

		private FortumoDEItem(String name) {
			this.name = name;
		}
	}

	/**
	 * 获取所有的项目 Map
	 * 
	 * @return
	 */
	public static Map<FortumoItem, String> getFortumoItem() {
		// The map is filled only while it is empty. If other code puts any entry into the public
		// itemMap before the first call, these ten puts are skipped.
		if (itemMap.size() != 0) {
			return itemMap;
		}
		itemMap.put(FortumoItem.ITEM_ONE, "523ceb33f7c4fcfb5a66cdf1ce008994");
		itemMap.put(FortumoItem.ITEM_TWO, "1064a1c5274424791bf0242ca70cdb81");
		itemMap.put(FortumoItem.ITEM_THREE, "857ff68f0181e4a980709463609c321d");
		itemMap.put(FortumoItem.ITEM_FOUR, "d6d3449b3b28396afeed35d6c4574fa6");
		itemMap.put(FortumoItem.ITEM_FIVE, "96a9c07219bf6bddfbaf6cd20fd5425c");
		itemMap.put(FortumoItem.ITEM_SIX, "8bce55bdad3ca3df8c3ad98a1940c649");
		itemMap.put(FortumoItem.ITEM_SEVEN, "89be2eecf5c5ddb8a5d58b5b79740a11");
		itemMap.put(FortumoItem.ITEM_EIGHT, "685e58332cda489010f93b48d62f3904");
		itemMap.put(FortumoItem.ITEM_NINE, "c6129162b472d5ed9f3fb77b2731ece7");
		itemMap.put(FortumoItem.ITEM_TEN, "75b4b709769571a50bd14ba7b032d11b");
		return itemMap;
	}

	/**
	 * list 集合 paycode
	 * 
	 * @return
	 */
	public static List<FortumoItem> listFortumoItem() {
		if (itemList.size() != 0) {
			return itemList;
		}
		// values() returns declaration order, so ITEM_ONE sits at index 0 and ITEM_TEN at index 9.
		// A later call returns the same list without adding duplicates.
		itemList.addAll(Arrays.asList(FortumoItem.values()));
		return itemList;
	}

	/**
	 * 获取所有的项目 Map for DE
	 * 
	 * @return
	 */
	public static Map<FortumoDEItem, String> getFortumoDeItem() {
		// Uses the same fill-while-empty check as getFortumoItem, with seven entries, one for each
		// FortumoDEItem value.
		if (itemDeMap.size() != 0) {
			return itemDeMap;
		}
		itemDeMap.put(FortumoDEItem.DE_ITEM_ONE, "86a695eb2d96590e9be837ae8ed204e2");
		itemDeMap.put(FortumoDEItem.DE_ITEM_TWO, "05eb694cd1e60cc72871570708fa6442");
		itemDeMap.put(FortumoDEItem.DE_ITEM_THREE, "4b00090eadcbed1035efd06f0cdb5bc4");
		itemDeMap.put(FortumoDEItem.DE_ITEM_FOUR, "d6136f0613d4a103d0ca4deb981508c7");
		itemDeMap.put(FortumoDEItem.DE_ITEM_FIVE, "ee9311512fb4afa43cc034ac58356b83");
		itemDeMap.put(FortumoDEItem.DE_ITEM_SIX, "23c6bfe50e3ee16211a5b4dae552ff79");
		itemDeMap.put(FortumoDEItem.DE_ITEM_SEVEN, "69652cbe082fdbfb1241057b41652804");
		return itemDeMap;
	}

	/**
	 * list 集合 paycode for De
	 * 
	 * @return
	 */
	public static List<FortumoDEItem> listFortumoDEItem() {
		if (itemDeList.size() != 0) {
			return itemDeList;
		}
		// Holds the seven values in declaration order, with DE_ITEM_ONE at index 0.
		itemDeList.addAll(Arrays.asList(FortumoDEItem.values()));
		return itemDeList;
	}

	/**
	 * 结果消息Code和内容集合
	 * 
	 * @return
	 */
	public static Map<String, String> getResultMessage() {
		if (msgMap.size() != 0) {
			return msgMap;
		}
		// "1000" and "0001" report order-creation failures (a bad productId and a failed database
		// save). "0" means the user quit midway, "2" means success and "3" means payment failure.
		msgMap.put("1000", "创建订单失败,productId 有误");
		msgMap.put("0001", "创建订单失败,数据库保存订单失败（系统异常）");
		msgMap.put("0", "用户中途退出");
		msgMap.put("3", "支付失败");
		msgMap.put("2", "支付成功");
		return msgMap;
	}

	/**
	 * Fortumo item 的index(索引)
	 */
	public static class FortumoIndex {
		/**
		 * Each constant is its zero-based position as a string, from INDEX_ONE "0" to INDEX_TEN
		 * "9". These are the same positions that listFortumoItem gives the ten FortumoItem values.
		 */
		public static final String INDEX_ONE = "0";
		public static final String INDEX_TWO = "1";
		public static final String INDEX_THREE = "2";
		public static final String INDEX_FOUR = "3";
		public static final String INDEX_FIVE = "4";
		public static final String INDEX_SIX = "5";
		public static final String INDEX_SEVEN = "6";
		public static final String INDEX_EIGHT = "7";
		public static final String INDEX_NINE = "8";
		public static final String INDEX_TEN = "9";
	}

	/**
	 * Fortumo area(区域)
	 */
	public static class FortumoArea {
		/**
		 * Lower-case two-letter area codes.
		 */
		public static final String AREA_RU = "ru";
		public static final String AREA_DE = "de";
	}
}
