/*
 * Extracts plain text from Word files: legacy .doc through the textmining WordExtractor, and .docx
 * by reading the package as a zip and pulling text elements from its main document XML. Both
 * methods catch their own errors and return a string rather than throw.
 */
package com.torsarex.app.journallib.utils;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.textmining.text.extraction.WordExtractor;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 读取word工具类
 */
public class ReadWorldsUtils {

	private Context context;
	private static ReadWorldsUtils instance;
	private boolean flag;
	private String id = "";

	private ReadWorldsUtils(Context context) {
		this.context = context;
	}

	public static ReadWorldsUtils getInstance(Context context) {
		if (instance == null) {
			instance = new ReadWorldsUtils(context);
		}
		return instance;
	}

	/*
	 * word97-2003
	 */
	public String readDOC(String path) {

		String text = null;
		File file = new File(path);
		try {
			FileInputStream fis = new FileInputStream(file);
			fis.available();
			WordExtractor we = new WordExtractor();
			text = we.extractText(fis);
			fis.close();
			System.out.println("解析得到的东西" + text);
			Log.e("TAG", "TAG:" + text);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception ex) {

			ex.printStackTrace();
		}

		// A failed extraction leaves the text null, so the caller receives a fixed error message
		// instead.
		return text == null ? "解析文件出现问题" : text;

	}

	/*
	 * word2007以上版本
	 */
	public String readDOCX(String path) {
		String text = "";
		try {
			File file = new File(path);

			// 将.docx作为zip文件读取
			ZipFile zipFile = new ZipFile(file);
			// 获取word文档内容
			ZipEntry entry = zipFile.getEntry("word/document.xml");
			if (entry == null) {
				throw new ZipException("word/document.xml not found");
			}
			InputStream is = zipFile.getInputStream(entry);
			// 使用pull解析文件
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(is, "utf-8");
			// 读取文档
			int eventType = xmlPullParser.getEventType();
			// Walks every pull event; each start tag named t adds its text plus a newline, so text
			// split across several t elements comes out as several lines.
			while (eventType != XmlPullParser.END_DOCUMENT) {// XmlPullParser.END_DOCUMENT
																// 文档结束标志
				if (eventType == XmlPullParser.START_TAG) {
					String tag = xmlPullParser.getName();
					System.out.println(tag);
					if (tag.equalsIgnoreCase("t")) {
						text += xmlPullParser.nextText() + "\n";
					}
				}
				eventType = xmlPullParser.next();
			}
			is.close();
			zipFile.close();
		} catch (ZipException e) {
			e.printStackTrace();
			text = null;
		} catch (IOException e) {
			e.printStackTrace();
			text = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			text = null;
		}
		// On a zip, I/O or parse error, a missing document entry included, the fixed error message
		// is returned.
		return text == null ? "解析文件出现问题" : text;
	}
}
