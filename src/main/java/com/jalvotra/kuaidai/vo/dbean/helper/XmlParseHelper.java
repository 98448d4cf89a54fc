package com.jalvotra.kuaidai.vo.dbean.helper;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlParseHelper {

	/**
	 * Get the value of the node, such as  <node><![CDATA[ sdfwe ]]</node>
	 *
	 * @param element This is the father node of CDATA node
	 *
	 **/
	public static String getNodeValue(Node element) {
		// datas between CDTATA can be a text or html code
		if (element == null) {
			return "";
		}
		StringBuilder sBuilder = new StringBuilder();
		NodeList lChilds = element.getChildNodes();
		if (lChilds == null) {
			return "";
		}
		// Joins the values of all direct children, so split text and CDATA sections come back as
		// one string; surrounding whitespace is kept.
		for (int j = 0; j < lChilds.getLength(); j++) {
			Node node = lChilds.item(j);
			if (node != null) {
				sBuilder.append(node.getTextContent());
			}
		}
		return sBuilder.toString();
	}

}
