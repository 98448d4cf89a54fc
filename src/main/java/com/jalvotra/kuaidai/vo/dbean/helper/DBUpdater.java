/*
 * Applies schema upgrades described in the XML asset update_db.xml. upgrade parses the asset and
 * hands the first db element to parseDbUpdate, which walks the version elements in document order.
 * It applies each element whose ver-code, with dots removed, is above the old version, and it also
 * applies every later element once one has applied. A version element holds sqlExec and fun steps:
 * sqlExec runs a literal statement, or runs a nested sqlQuery and formats its statement once per
 * returned row; fun calls a static method by reflection. Any failure is logged and rethrown as a
 * RuntimeException.
 */
package com.jalvotra.kuaidai.vo.dbean.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.LogUtil;

final class DBUpdater {

	/**
	 * Element names recognised in the update script.
	 */
	private static final String E_DB = "db";
	private static final String E_VER = "version";
	private static final String E_SQL_EXEC = "sqlExec";
	private static final String E_SQL_QUERY = "sqlQuery";
	private static final String E_RET_COL = "retColume";
	private static final String E_FUN = "fun";
	private static final String E_FUN_PARAM = "param";
	
	private static final String ATTR_VER_CODE = "ver-code";
	
	private static final String ATTR_SQL = "sql";
	
	private static final String ATTR_CLASS = "class";
	private static final String ATTR_METHOD = "method";
	private static final String ATTR_TYPE = "type";

	/**
	 * Keys of the per-column metadata tables that parseQuerySql builds and parseExecSql reads.
	 */
	private static final String KEY_COLUME_NAME = "colume-name";
	private static final String KEY_DATA_TYPE = "data-type";

	/**
	 * Keys of the per-parameter tables that parseFun builds.
	 */
	private static final String KEY_PARAM_TYPE = "param-type";
	private static final String KEY_PARAM_VALUE = "param-value";
	
	private static final String DB_CONFIG = "update_db.xml";
	
	private DBUpdater() {
	}

	public static void upgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade to version 100 from any lower version skips the script and resets the
		// database through dropDB instead.
		if (newVersion == 100 && oldVersion < 100) {
			CustomDaoMaster.CustomOpenHelper.dropDB(db);
			return;
		}
		InputStream inputStream = null;
		try {
			// A missing asset throws IOException, which the catch below logs and rethrows.
			inputStream = context.getAssets().open(DB_CONFIG);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
			NodeList list = doc.getElementsByTagName(E_DB);
			if (list == null || list.getLength() <= 0) {
				return;
			}
			// Only the first db element is read; any further db elements are ignored.
			parseDbUpdate(list.item(0), db, oldVersion, newVersion);
		} catch (Exception e) {
			LogUtil.errorWithThrowable(Config.LOG_TAG, "update failed!", e);
			// onUpgrade cannot throw checked exceptions, so parse, SQL and reflection errors are
			// wrapped so that they still leave the upgrade.
			throw new RuntimeException(e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void parseDbUpdate(Node dbNode, SQLiteDatabase db, int oldVersion, int newVersion) {
		if (!isValidElement(dbNode)) {
			return;
		}
		NodeList list = dbNode.getChildNodes();
		final int length = list.getLength();
		// After one version element applies, every later one runs even if its ver-code is not
		// above oldVersion, so the script relies on ascending order.
		boolean hasUpdated = false;
		for (int i = 0; i < length; i++) {
			Node node = list.item(i);
			// Names match case-insensitively; text nodes such as whitespace between elements are
			// skipped by isValidElement.
			if (E_VER.equalsIgnoreCase(node.getNodeName())) {
				if (!isValidElement(node)) {
					continue;
				}
				// version node
				Element element = (Element) node;
				String verCode = element.getAttribute(ATTR_VER_CODE);
				if (hasUpdated || isNeedUpdate(verCode, oldVersion)) {
					hasUpdated = true;
					parseVersionElement(db, element);
					LogUtil.error(Config.LOG_TAG, "update db from version "
							+ oldVersion + " to " + verCode + " with " + DB_CONFIG);
				}

			}
		}

	}

	/**
	 * Dots are stripped before parsing, so ver-code "1.2" becomes 12, and with oldVersion 2 the
	 * check 12 > 2 applies it. A non-numeric ver-code throws NumberFormatException, which upgrade
	 * logs and rethrows.
	 */
	private static boolean isNeedUpdate(String verCode, int oldVersion) {
		verCode = verCode.replace(".", "").trim();
		int code = Integer.parseInt(verCode);
		return code > oldVersion;
	}

	/**
	 * Runs the steps of one version element in document order; only sqlExec and fun children act,
	 * and other elements are ignored.
	 */
	private static void parseVersionElement(SQLiteDatabase db, Element element) {
		if (element == null) {
			return;
		}
		NodeList list = element.getChildNodes();
		final int length = list.getLength();
		for (int i = 0; i < length; i++) {
			Node node = list.item(i);
			if (!isValidElement(node)) {
				continue;
			}
			element = (Element) node;
			String nodeName = node.getNodeName();
			if (E_SQL_EXEC.equalsIgnoreCase(nodeName)) {
				parseExecSql(db, element);
			} else if (E_FUN.equalsIgnoreCase(nodeName)) {
				parseFun(db, element);
			}
		}
	}

	/**
	 * With no child nodes, the sql attribute runs as it is. Otherwise only the first child element
	 * counts: a sqlQuery supplies rows for sql used as a format string, and a fun child is invoked
	 * while sql itself is not run. Content that holds only whitespace text has child nodes but no
	 * child element, so nothing runs.
	 */
	private static void parseExecSql(SQLiteDatabase db, Element element) {
		if (element == null) {
			return;
		}
		String sql = element.getAttribute(ATTR_SQL);
		if (!element.hasChildNodes()) {
			db.execSQL(sql);
			return;
		}
		NodeList list = element.getChildNodes();
		int length = list.getLength();
		// find first child element
		Element cE = null;
		for (int i = 0; i < length; i++) {
			Node node = list.item(i);
			if (! isValidElement(node)) {
				continue;
			}

			cE = (Element) node;
			break;
		}

		if (cE == null) {
			return;
		}

		String nodeName = cE.getNodeName();
		ArrayList<ArrayList<Hashtable<Object, Object>>> queryResult = null;
		// Child names are compared case-sensitively here, unlike in parseVersionElement.
		if (E_SQL_QUERY.equals(nodeName)) {
			queryResult = parseQuerySql(db, cE);
		} else if (E_FUN.equals(nodeName)) {
			parseFun(db, cE);
		}

		if (queryResult == null) {
			return;
		}

		// parseQuerySql returns either null or a two-element list, with metadata at index 0 and
		// rows at index 1.
		ArrayList<Hashtable<Object, Object>> metaData = queryResult.get(0);
		ArrayList<Hashtable<Object, Object>> resultData = queryResult.get(1);
		if (metaData == null || resultData == null) {
			return;
		}
		final int metaLen = metaData.size();
		final int dataLen = resultData.size();
		if (metaLen == 0 || dataLen == 0)
			return;

		for (int i = 0; i < dataLen; i++) {
			Hashtable<Object, Object> temp = resultData.get(i);
			Object[] paramArr = new Object[metaLen];
			for (int c = 0; c < metaLen; c++) {
				Hashtable<Object, Object> meta = metaData.get(c);
				Object value = temp.get(meta.get(KEY_COLUME_NAME));
				// Single quotes in string values are doubled so they stay literal inside quoted
				// SQL strings, so it's becomes it''s.
				paramArr[c] = value instanceof String ? ((String) value).replace("'", "''") : value;
			}

			String realSql = null;
			// Only queries with two or three retColume entries produce statements. With two, row
			// values 5 and "a" turn UPDATE t SET x=%d WHERE y='%s' into UPDATE t SET x=5 WHERE
			// y='a'. Any other count skips every row.
			if (metaLen == 2) {
				realSql = String.format(Locale.US, sql, paramArr[0], paramArr[1]);
			} else if (metaLen == 3) {
				realSql = String.format(Locale.US, sql, paramArr[0], paramArr[1], paramArr[2]);
			}
			if (realSql != null) {
				db.execSQL(realSql);
			}
		}

	}

	/**
	 * Returns [metadata, rows]. The metadata has one table per retColume child, holding its text
	 * as the column name and its type attribute. The rows have one table per cursor row, keyed by
	 * column name. It returns null when the element is not a sqlQuery with children or when the
	 * query yields no rows.
	 */
	private static ArrayList<ArrayList<Hashtable<Object, Object>>> parseQuerySql(
			SQLiteDatabase db, Element element) {
		if (element == null) {
			return null;
		}
		if (!isValidElement(element)) {
			return null;
		}
		NodeList list = element.getChildNodes();
		String nodeName = element.getNodeName();
		if (list == null || list.getLength() == 0 || !E_SQL_QUERY.equalsIgnoreCase(nodeName)) {
			return null;
		}

		ArrayList<ArrayList<Hashtable<Object, Object>>> rs = new ArrayList<ArrayList<Hashtable<Object, Object>>>(2);

		String sql = element.getAttribute(ATTR_SQL);
		list = element.getChildNodes();
		final int length = list.getLength();
		ArrayList<Hashtable<Object, Object>> metaData = new ArrayList<Hashtable<Object, Object>>();
		for (int i = 0; i < length; i++) {
			Node childNode = list.item(i);
			if (! E_RET_COL.equalsIgnoreCase(childNode.getNodeName())) {
				continue;
			}
			if (!isValidElement(childNode)) {
				continue;
			}
			Element childElement = (Element) childNode;
			Hashtable<Object, Object> table = new Hashtable<Object, Object>();
			String colName = XmlParseHelper.getNodeValue(childNode);
			String dataType = childElement.getAttribute(ATTR_TYPE);
			table.put(KEY_COLUME_NAME, colName);
			table.put(KEY_DATA_TYPE, dataType);
			metaData.add(table);
		}

		rs.add(metaData);

		if (sql == null) {
			return null;
		}

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);

			if (cursor == null) {
				return null;
			}
			if (!cursor.moveToFirst()) {
				return null;
			}
			ArrayList<Hashtable<Object, Object>> resultData = new ArrayList<Hashtable<Object, Object>>();
			int colLength = metaData.size();
			do{
				Hashtable<Object, Object> temp = new Hashtable<Object, Object>();
				for (int i = 0; i < colLength; i ++) {
					Hashtable<Object, Object> colMeta = metaData.get(i);
					String colName = (String) colMeta.get(KEY_COLUME_NAME);
					String dataType = (String) colMeta.get(KEY_DATA_TYPE);
					// Only String and Long are read, and a column of any other type is left out of
					// the row. A column name missing from the result makes getColumnIndexOrThrow
					// throw IllegalArgumentException.
					if (dataType.equalsIgnoreCase("String")) {	//java.lang.String
						temp.put(
								colName,
								cursor.getString(cursor.getColumnIndexOrThrow(colName))
						);
					} else if (dataType.equalsIgnoreCase("Long")) {	//java.lang.Long
						temp.put(
								colName,
								cursor.getLong(cursor.getColumnIndexOrThrow(colName))
						);
					}
				}
				resultData.add(temp);
			}while (cursor.moveToNext());

			rs.add(resultData);

			return rs;
		}finally{
			// The finally block closes the cursor on every path, including the early null returns.
			if(cursor != null){
				cursor.close();
			}
		}


	}

	/**
	 * Invokes the public static method named by the class and method attributes. Each param child
	 * adds its type attribute, loaded as a class name, and its text as the argument value. A
	 * leading SQLiteDatabase parameter is the exception and receives db.
	 */
	private static void parseFun(SQLiteDatabase db, Element element) {
		if (element == null) {
			return;
		}

		String clz = element.getAttribute(ATTR_CLASS);
		String method = element.getAttribute(ATTR_METHOD);
		ArrayList<Hashtable<String, String>> paramMeta = new ArrayList<Hashtable<String,String>>();
		NodeList paramList = element.getChildNodes();
		int length = paramList.getLength();
		for (int i = 0; i < length; i++) {
			Node node = paramList.item(i);
			if (!isValidElement(node)) {
				continue;
			}

			Element param = (Element) node;

			if (!E_FUN_PARAM.equalsIgnoreCase(param.getNodeName())) {
				continue;
			}

			String pType = param.getAttribute(ATTR_TYPE);
			String pValue = XmlParseHelper.getNodeValue(param);
			Hashtable<String, String> table = new Hashtable<String, String>();
			table.put(KEY_PARAM_TYPE, pType);
			table.put(KEY_PARAM_VALUE, pValue);
			paramMeta.add(table);
		}
		
		try {
			Class<?> clazz = Class.forName(clz);
			// With no param children, the named method must take no arguments.
			if (paramMeta.size() <= 0) {
				clazz.getMethod(method).invoke(null);
			}else {
				Class<?>[] argTypes = new Class[paramMeta.size()];
				Object[] argValues = new Object[paramMeta.size()];
				int i = 0;
				Iterator<Hashtable<String, String>> itr = paramMeta.iterator();
				while (itr.hasNext()) {
					Hashtable<String, String> table = itr.next();
					// Every value is a String, so invoke fails for any parameter type that a
					// String cannot be assigned to, other than a leading database.
					argTypes[i] = Class.forName(table.get(KEY_PARAM_TYPE));
					argValues[i] = table.get(KEY_PARAM_VALUE);
					i ++;
				}
				
				//a SQLiteDatabase first parameter receives db
				if (argTypes[0] == SQLiteDatabase.class) {
					argValues[0] = db;
				}
				clazz.getMethod(method, argTypes).invoke(null, argValues);
			}
		} catch (Exception e) {
			// Lookup failures, bad argument types and exceptions thrown by the invoked method all
			// surface as RuntimeException, which upgrade logs and rethrows.
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * check element whether or not is valid, element can not be null and must
	 * be an Element type
	 */
	private static boolean isValidElement(Node element) {
		if (element != null && element.getNodeName() != null
				&& Element.class.isInstance(element)) {
			return true;
		}
		return false;
	}

}
