/*
 * Serves JSON-RPC calls over HTTP. Each request body is read whole, parsed as a JSON object, and
 * dispatched through a JSONRPCBridge, which is either kept in the session or, when per-session
 * bridges are off, the global bridge. A non-numeric id is replaced by a random number. A failed
 * call or error result is returned as code 600, and a parse failure as 590. The reply is written
 * as UTF-8, with an optional Content-Length and a CORS header driven by the JSONRPC_CORS_addresses
 * system parameter.
 */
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

public class JSONRPCServletO extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private static final Logger log =
        Logger.getLogger(JSONRPCServletO.class.getName());

    private static final int buf_size = 4096;
    /**
     * These flags are static, so init settings apply to every instance, and only the init value
     * "0" turns either one off.
     */
    private static boolean auto_session_bridge = true;
    private static boolean keepalive = true;


    private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;



    @Override
    public void init(ServletConfig config)
    {
	if("0".equals(config.getInitParameter("auto-session-bridge")))
	    auto_session_bridge = false;
	if("0".equals(config.getInitParameter("keepalive")))
	    keepalive = false;
    }

    @Override
    public void service(HttpServletRequest request,
			HttpServletResponse response)
	throws IOException, ClassCastException
    {

        try {
			// Re-read on every request, so a changed system parameter takes effect without a
			// restart; a failure only prints the trace and keeps the previous value.
			DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		HttpSession session = request.getSession();
	JSONRPCBridge json_bridge = null;

	// Get the JSON-RPC bridge from the session
	json_bridge = (JSONRPCBridge)
	    session.getAttribute("JSONRPCBridge");

	// If there is no bridge in the session
	if(json_bridge == null) {

	    // Use a global bridge? Usefull for debugging and when
	    // using session cookies in javascript is not possible
	    if(!auto_session_bridge)
		json_bridge = JSONRPCBridge.getGlobalBridge();
	    // Create a per session bridge
	    else {
		json_bridge = new JSONRPCBridge();
		// Stored in the session so later requests in the same session reuse this bridge and
		// anything registered on it.
		session.setAttribute("JSONRPCBridge", json_bridge);
	    }
	}

	response.setContentType("text/plain;charset=utf-8");

	OutputStream out = response.getOutputStream();

	String charset = request.getCharacterEncoding();
	if(charset == null)
	    charset = "UTF-8";
	BufferedReader in = new BufferedReader(
	    new InputStreamReader(request.getInputStream(), charset));
	CharArrayWriter data = new CharArrayWriter();
	char[] buf = new char[buf_size];
	int ret;
	// The whole body is collected in 4096-character chunks before parsing, so the JSON is parsed
	// as one complete string.
	while ((ret = in.read(buf, 0, buf_size)) != -1)
	    data.write(buf, 0, ret);

	JSONObject json_req = null;
	JSONRPCResult json_res = null;
	try {

	    // Parse the JSON-RPC request
	    String sinp = data.toString();
	    json_req = new JSONObject(sinp);

        try
    	{
    		// if the id is not a number, replace it with a random one
    		Integer.parseInt(""+json_req.get("id")+"");
    	}
    	catch(NumberFormatException e)
    	{
    		Random rand = new Random();
    		// nextInt(10001) yields 0 to 10000, so the replacement id lies between 10000 and
    		// 20000.
    		int number = rand.nextInt(10001) +10000;
			json_req.put("id", number);
    	}
	    // Call the method
	    try {
		json_res = json_bridge.call(new Object[] {request}, json_req);
	    } catch(Exception e) {
	    	log.severe("error: " + e.toString());
	    	json_res = new JSONRPCResult(600, null, e.toString());
	    }
	    int ec = json_res.getErrorCode();
	    // Any positive bridge error code is rewrapped as 600, carrying the text of the original
	    // result.
	    if(ec > 0) {
	    	log.severe("RPC Error: " + data);
	    	json_res = new JSONRPCResult(600, null, json_res.getResult().toString());
	    }

	} catch(ParseException e) {
	    log.severe("can't parse call: " +data );
	    json_res = new JSONRPCResult(590, null, "couldn't parse request arguments");
	}

	String sout = json_res.toString();

	byte[] bout = sout.getBytes("UTF-8");

	// The length is the UTF-8 byte count, not the character count, so multi-byte text is sized
	// correctly.
	if(keepalive) {
	    // This line should be swithced to setContentLangth with servlet API 2.3
	    response.setIntHeader("Content-Length", bout.length);
	}

		String CORS_addresses = Daemon_SystemManager.getSystemParameterValue("JSONRPC_CORS_addresses");
		// An empty value adds no header and "*" allows any origin; otherwise the Origin header is
		// matched case-insensitively against the list, e.g. "host1,host2" with origin "HOST2"
		// echoes "host2".
		if(!CORS_addresses.equals("")) {
			if(!CORS_addresses.equals("*")) {
				String origin = request.getHeader("origin");
				// Only allow the request origin if it is one of the configured addresses
				String origins[] = CORS_addresses.split(",");
				for(int i = 0;origin != null && i<origins.length;i++)
				{
					if(origin.equalsIgnoreCase(origins[i].toString()))
					{
						response.addHeader("Access-Control-Allow-Origin",origins[i].toString());
						break;
					}
				}
			} else {
				response.addHeader("Access-Control-Allow-Origin","*");
			}
		}


	// All headers are set before the body is written, since they can no longer change once output
	// starts.
	out.write(bout);

	in.close();
	data.close();

	out.flush();
	out.close();
    }

}
