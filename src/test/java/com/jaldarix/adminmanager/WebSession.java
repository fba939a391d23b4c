/*
 * Test helper that acts as a browser against the running adminmanager over HTTP, and also reads
 * and writes the database directly for fixtures. Each request carries the last session cookie,
 * records status and Location, and follows redirects itself, so callers receive the final page
 * body. The static value and update helpers each open and close their own DataConfig connection.
 */
package com.jaldarix.adminmanager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.genius.data.DataConfig;

/**
 * 集成测试用的浏览器会话：保存 JSESSIONID，通过 HTTP 访问运行中的 adminmanager
 */
public class WebSession
{
	/**
	 * Can be overridden with -DbaseUrl; relative paths passed to get and post are appended to it.
	 */
	public static final String BASE = System.getProperty("baseUrl", "http://localhost:8080/adminmanager/");
	/** 会话 Cookie（JSESSIONID=...） */
	public String cookie;
	/** 最近一次应答的状态码和地址 */
	public int status;
	public String location;

	/** 以管理员 admin 登录后的会话 */
	public static WebSession admin() throws IOException
	{
		WebSession web = new WebSession();
		web.post("login.do", "username", "admin", "password", "admin");
		return web;
	}

	public String get(String path) throws IOException
	{
		return send(path, null);
	}

	/** 提交表单：参数依次为名称、值 */
	public String post(String path, String... nameValues) throws IOException
	{
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < nameValues.length; i += 2)
		{
			// Arguments are taken as name/value pairs and only values are URL-encoded, e.g.
			// ("a","x y","b","1") gives a=x+y&b=1. An odd count throws
			// ArrayIndexOutOfBoundsException.
			form.append(i == 0 ? "" : "&").append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		}
		return send(path, form.toString());
	}

	private String send(String path, String form) throws IOException
	{
		HttpURLConnection http = (HttpURLConnection) new URL(path.startsWith("http") ? path : BASE + path).openConnection();
		// Redirects are handled in send so that a Set-Cookie on the redirect response is kept and
		// the follow-up GET carries it.
		http.setInstanceFollowRedirects(false);
		if (cookie != null)
		{
			http.setRequestProperty("Cookie", cookie);
		}
		if (form != null)
		{
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = http.getOutputStream())
			{
				out.write(form.getBytes("UTF-8"));
			}
		}
		status = http.getResponseCode();
		String setCookie = http.getHeaderField("Set-Cookie");
		if (setCookie != null)
		{
			// Only the name=value part before the first ';' is kept, dropping attributes such as
			// Path.
			cookie = setCookie.split(";")[0];
		}
		InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null)
		{
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
			{
				body.write(buffer, 0, n);
			}
			in.close();
		}
		location = http.getHeaderField("Location");
		if (status / 100 == 3 && location != null)
		{
			// The Location is resolved against the current URL and fetched as a GET. The recursive
			// call overwrites status and location, so they end up describing the final response.
			return send(new URL(http.getURL(), location).toString(), null);
		}
		return body.toString("UTF-8");
	}

	/** 查询数据库，返回第一行第一列（没有记录时返回 null） */
	public static String value(String sql) throws SQLException
	{
		DataConfig myData = new DataConfig();
		try
		{
			myData.openConnection();
			ResultSet rs = myData.executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		}
		finally
		{
			myData.closeConnection();
		}
	}

	/** 执行一条更新语句，供测试准备数据 */
	public static int update(String sql) throws SQLException
	{
		DataConfig myData = new DataConfig();
		try
		{
			myData.openConnection();
			return myData.executeUpdate(sql);
		}
		finally
		{
			myData.closeConnection();
		}
	}
}
