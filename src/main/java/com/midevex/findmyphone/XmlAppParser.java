/*
 * Builds the app catalog in two stages: the DOM parser downloads and parses the catalog at the
 * given address, then each app element's icon is fetched and decoded to a Bitmap. Entries collect
 * in a local list that replaces MainActivity.apps only after every element is read, so an
 * exception from the parser, a download or a missing child leaves the previous list, or null, in
 * place.
 */
package com.midevex.findmyphone;

import android.graphics.BitmapFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the app catalog: one <b>app</b> element per app, with the children <b>appName</b>,
 * <b>appUrl</b> and <b>image</b> (the icon's address, relative to the catalog's).
 */
final class XmlAppParser {
	/**
	 * Downloads the catalog and each app's icon, and stores the list in {@link MainActivity#apps}
	 * 
	 * @param url
	 *            Address of the catalog
	 * @throws Exception
	 *             When the catalog or an icon can't be read
	 */
	public final void parseXmlData(final String url) throws Exception {
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(url).getElementsByTagName("app");
		List<AppInfo> list = new ArrayList<AppInfo>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			AppInfo appInfo = new AppInfo();
			appInfo.setAppName(getValue(element, "appName"));
			appInfo.setAppUrl(getValue(element, "appUrl"));
			InputStream icon = new URL(new URL(url), getValue(element, "image")).openStream();
			try {
				// decodeStream returns null rather than throwing when the bytes are not an image,
				// so such an app keeps a null icon.
				appInfo.setImage(BitmapFactory.decodeStream(icon));
			} finally {
				icon.close();
			}
			list.add(appInfo);
		}
		MainActivity.apps = list;
	}

	/**
	 * @param element
	 *            An app's element
	 * @param name
	 *            Name of the child
	 * @return The child's text
	 */
	private static String getValue(final Element element, final String name) {
		// Takes the first descendant of that name, trimmed, so text indented inside the element
		// still compares exactly.
		return element.getElementsByTagName(name).item(0).getTextContent().trim();
	}
}
