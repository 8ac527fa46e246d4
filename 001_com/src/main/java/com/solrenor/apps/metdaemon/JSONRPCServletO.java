package com.solrenor.apps.metdaemon;

import com.metaparadigm.jsonrpc.JSONRPCBridge;
import com.metaparadigm.jsonrpc.JSONRPCResult;
import com.solrenor.lib.string.StringUtil;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.Random;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;

/**
 * The JSONRPCServlet class is a gateway for web clients to access JSONRPCBridge
 * exported objects through a POST method interface. Each HTTP session is
 * associated with a JSONRPCBridge instance so session specific exported
 * resources are supported.
 * <p>
 * Subclasses can override this to provide different session semantics.
 */
public class JSONRPCServletO extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(JSONRPCServletO.class.getName());
	private static final int buf_size = 4096;
	private static boolean auto_session_bridge = true;
	private static boolean keepalive = true;
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;

	@Override
	public void init(ServletConfig config)
	{
		// Only the exact value "0" disables either option; a missing or any other value keeps the
		// default. The fields are static, so the last init call applies to every instance.
		if ("0".equals(config.getInitParameter("auto-session-bridge")))
		{
			auto_session_bridge = false;
		}
		if ("0".equals(config.getInitParameter("keepalive")))
		{
			keepalive = false;
		}
	}

	@SuppressWarnings("resource")
	@Override
	public void service(HttpServletRequest request, HttpServletResponse response) throws IOException, ClassCastException
	{
		try
		{
			// Re-read on every request so a parameter change applies without a restart. On failure
			// the previous value stays in effect.
			DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		HttpSession session = request.getSession();
		// Get the bridge from the session
		JSONRPCBridge json_bridge = null;
		json_bridge = (JSONRPCBridge) session.getAttribute("JSONRPCBridge");
		if (json_bridge == null)
		{
			// With auto session off, every session shares the global bridge, and it is not stored
			// in the session.
			if (!auto_session_bridge)
				json_bridge = JSONRPCBridge.getGlobalBridge();
			else
			{
				json_bridge = new JSONRPCBridge();
				session.setAttribute("JSONRPCBridge", json_bridge);
			}
		}
		response.setContentType("text/plain;charset=utf-8");
		OutputStream out = response.getOutputStream();

		// Read POSTed JSON data
		String charset = request.getCharacterEncoding();
		// Falls back to UTF-8 when the client declares no request charset.
		if (charset == null)
			charset = "UTF-8";
		BufferedReader in = new BufferedReader(
				new InputStreamReader(request.getInputStream(), charset));
		CharArrayWriter data = new CharArrayWriter();
		char buf[] = new char[buf_size];
		int ret;
		while ((ret = in.read(buf, 0, buf_size)) != -1)
		{
			data.write(buf, 0, ret);
		}

		JSONObject json_req = null;
		JSONRPCResult json_res = null;
		try
		{
			
			String sinp = data.toString();
			
			//this is where we try to catch all of the ParseExceptions
			json_req = new JSONObject(sinp);

			//if the id isn't a number, let's just make one up
			try
			{
				// The parse only tests that the id is numeric. A non-numeric id is replaced by a
				// random one.
				int id = Integer.parseInt(json_req.get("id").toString());
			}
			catch(NumberFormatException e)
			{
				// Instantiate a Random object
			      Random rand = new Random();

			      // Generate random integers in range 10000 to 20000
			      int randomNum = rand.nextInt((20000 - 10000) + 1) + 10000;
			      // nextInt(10001) yields 0 to 10000, so the id falls in 10000 to 20000 inclusive.
			      json_req.put("id", randomNum);
			}
			try
			{
				json_res = json_bridge.call(new Object[] { request },json_req);
			}
			catch(Exception e)
			{
				//something happened to the call
				log.severe("error: "+e.toString());
				json_res = new JSONRPCResult(600, null, e.toString());
			}
			int ec = json_res.getErrorCode();
			// Positive bridge error codes are rewrapped as code 600, carrying the original
			// result's text.
			if (ec > 0)
			{
				log.severe("RPC Error: "+data);
				json_res = new JSONRPCResult(600, null, json_res.getResult().toString());
			}
		}
		catch(ParseException e)
		{
			log.severe("can't parse call: "+data);
			// Code 590 marks a body that is not valid JSON.
			json_res = new JSONRPCResult(590, null, "couldn't parse request arguments");
		}

		String sout = json_res.toString();
		byte[] bout = sout.getBytes("UTF-8");

		// The length is the UTF-8 byte count rather than the character count, so multi-byte
		// characters are counted correctly.
		if(keepalive)
			response.setIntHeader("Content-Length", bout.length);
		String CORS_addresses  =  Daemon_SystemManager.getSystemParameterValue("JSONRPC_CORS_addresses");
		// An empty list sends no CORS header, and "*" allows any origin. Otherwise entries are
		// comma-separated, trimmed and compared ignoring case. A request without an Origin header
		// gets nothing.
		if (!CORS_addresses.equals(""))
		{
			if (!CORS_addresses.equals("*"))
			{
				// only echo the request origin if it is in the configured list
				String origin = request.getHeader("origin");
				String origins[] = CORS_addresses.split(",");
				@SuppressWarnings("unused")
				int i = 0;
				for(i = 0; origin != null && i < origins.length;i++)
				{
					if (origin.equalsIgnoreCase(origins[i].trim()))
					{
						response.addHeader("Access-Control-Allow-Origin", origin);
						break;
					}
				} 
			}
			else
			{
				response.addHeader("Access-Control-Allow-Origin", "*");
			}
		}
		out.write(bout);
		in.close();
		data.close();
		
		out.flush();
		out.close();
	}
}
