package com.solrenor.metdaemonrewrite;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.tuckey.web.filters.urlrewrite.extend.RewriteMatch;

public class METDaemonMatch extends RewriteMatch {

    public METDaemonMatch() {
    }

    @Override
    public boolean execute(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        //This code was just called from our rule, meaning that this uri is for a real file. Let's just pass the filename to the dispatcher so we don't have to look it up again. Trying to save some cycles.
        String queryString = request.getQueryString();
        // The rule stores only the bare file name, so the dispatcher resolves it relative to the
        // current request path, not from the web root.
        String fileName = (String) request.getAttribute("fileName");
        //The rest of the code here is mainly to see if there is the need for a query string and put it together.
        StringBuilder newURI = new StringBuilder(512);
        newURI.append(fileName);
        // The original query string is appended again so the forwarded request keeps its
        // parameters.
        if (queryString != null) {
            newURI.append("?").append(request.getQueryString());
        }
        RequestDispatcher rd = request.getRequestDispatcher(newURI.toString());
        rd.forward(request, response);
        return true;
    }

}
