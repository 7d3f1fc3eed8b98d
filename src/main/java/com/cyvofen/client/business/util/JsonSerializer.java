/*
 * Reads and writes one value of a fixed reflected Type as JSON with Gson. Reads come either from a
 * file resolved through PathUtil.getCyvofenFile or from an app asset decoded as UTF-8. Both read
 * paths join the lines and pass them to readFromJson, and an IOException is printed and yields
 * null. write replaces the target file by deleting and recreating it before FileUtils.stringToFile
 * stores the text.
 */
package com.cyvofen.client.business.util;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class JsonSerializer<T> {
	/**
	 * Given to Gson on every read and write, so a parameterized Type lets generic values such as
	 * lists keep their element type.
	 */
	private final Type mType;

	public JsonSerializer(Type type) {
		mType = type;
	}
	
	/**
	 * Returns null when the path resolves to null, when the file is missing or when reading fails;
	 * a file holding JSON null also yields null.
	 */
	public T read(String path) {
		File jsonFile = PathUtil.getCyvofenFile(path);
		if (jsonFile == null || !jsonFile.exists()) {
			return null;
		}
		
		T returnValue = null;
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// FileReader decodes with the platform default charset, unlike the asset path, which
			// decodes as explicit UTF-8.
			reader = new BufferedReader(new FileReader(jsonFile));
			while ((line = reader.readLine()) != null) {
				// Line breaks are dropped; in valid JSON they can only be whitespace between
				// tokens, so parsing is unaffected.
				sb.append(line);
			}
			returnValue = readFromJson(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}

	public T read(AssetManager am, String path) {
		T returnValue = null;
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			InputStream is = am.open(path);
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			returnValue = readFromJson(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		return returnValue;
	}
	
	public T readFromJson(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, mType);
	}
	
	/**
	 * A null value is ignored, leaving any existing file untouched.
	 */
	public void write(T t, String path) {
		if (t == null) {
			return;
		}
		try {
			File jsonFile = PathUtil.getCyvofenFile(path);
			if (!jsonFile.exists()) {
				File parent = jsonFile.getParentFile();
				if (parent.exists() || parent.mkdirs()) {
					if (!jsonFile.createNewFile()) {
						return;
					}
				} else {
					return;
				}
			} else {
				// The old file is deleted and recreated; if either step fails, nothing is written.
				if (!jsonFile.delete()) {
					return;
				}
				
				if (!jsonFile.createNewFile()) {
					return;
				}
			}
			String jsonString = writeToJson(t);
			FileUtils.stringToFile(jsonFile.getAbsolutePath(), jsonString);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public String writeToJson(T t) {
		Gson gson = new Gson();
		return gson.toJson(t, mType);
	}
}
