/*
 * Resolves a documents directory once, when the singleton is first built, and creates files and
 * folders under it; a static helper writes an HTML string to any directory. getInstance keeps the
 * first caller's Context, so SDPATH stays fixed for every later create, check or copy.
 */
package com.torsarex.app.journallib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * 存取文件工具类
 */
public class FileUtil {

	private Context context;
	private static FileUtil instance;
	private String SDPATH;

	private FileUtil(Context context) {
		this.context = context;
		SDPATH = getPdfPath(context);
	}

	public String getSDPATH() {
		return SDPATH;
	}

	public static FileUtil getInstance(Context context) {
		if (instance == null) {
			instance = new FileUtil(context);
		}
		return instance;
	}
	/**
	 * 存储html
	 * @param dirUrl
	 * @param fileName
	 * @param charsetName
	 * @param HMTLcontent
	 * @return
	 */
	public static String writeToFile(String dirUrl, String fileName, String charsetName, String HMTLcontent) {

		// 创建文件目录
		File dirFile = new File(dirUrl);
		// mkdirs creates missing parents too.
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}

		// 获取文件路径
		String filePath = dirUrl + File.separator + fileName + ".html";

		// 创建文件
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		BufferedWriter bw = null;
		try {
			// FileOutputStream truncates an existing file, so old content is replaced, not
			// appended to; charsetName must name a supported charset or nothing is written.
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charsetName));
			// 数据写入操作
			bw.append(HMTLcontent);
			bw.flush();
			bw.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		// The path is returned only once the file is written, and null if creation or writing
		// failed; for dirUrl /x/docs and fileName report it is /x/docs/report.html.
		return filePath;
	}
	/**
	 * 获取存储路径
	 * @param context
	 * @return
	 */
	private String getPdfPath(Context context) {
		File dir;
		// In any storage state other than mounted, the directory lives in internal app storage.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			// From API 19 the app-specific external Documents directory is used; older releases
			// get a Documents folder at the external storage root.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
			else
				dir = new File(Environment.getExternalStorageDirectory() + "/Documents");

		} else {
			dir = new File(context.getFilesDir().getPath(), "Documents");
		}
		if (!dir.exists())
			dir.mkdirs();
		return dir.getPath();
	}
	/**
	 * 创建SD卡文件
	 */
	public File creatSDFile(String fileName) throws IOException {
		File file = new File(SDPATH);
		if (!file.exists()) {
			file.mkdirs();
		}
		String abPath = SDPATH + File.separator + fileName;
		Log.e("123", "abPath: " + abPath);
		file = new File(abPath);
		// createNewFile leaves an existing file untouched, so the same File is returned whether or
		// not it already existed.
		file.createNewFile();
		return file;
	}

	/**
	 * 创建SD卡目录
	 */
	public File creatSDDir(String dirName) {
		File dir = new File(SDPATH + File.separator + dirName);
		dir.mkdir();
		return dir;
	}

	/**
	 * 判断SD卡上的文件是否存在
	 */
	public boolean isFileExist(String fileName) {
		File file = new File(SDPATH + File.separator + fileName);
		return file.exists();
	}

	/**
	 * 将一个InputStream里面的数据写入到SD卡中
	 */
	public File write2SDFromInput(String path, String fileName, InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			creatSDDir(path);
			file = creatSDFile(path + File.separator + fileName);
			output = new FileOutputStream(file);
			// Copies in 4 KB chunks until read returns -1; on any exception it is printed and null is
			// returned instead of a partial file.
			byte buffer[] = new byte[4 * 1024];
			int length;
			while ((length = input.read(buffer)) != -1) {
				output.write(buffer, 0, length);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		} finally {
			try {
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

}
