package com.solrenor.metdaemonrewrite;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.tuckey.web.filters.urlrewrite.extend.RewriteMatch;
import org.tuckey.web.filters.urlrewrite.extend.RewriteRule;

public class METDaemonRule extends RewriteRule {

    private ServletContext sc;

    public boolean init(ServletContext sc) {
        this.sc = sc;
        return true;
    }

    public METDaemonRule() {
    }

    @Override
    public RewriteMatch matches(HttpServletRequest request, HttpServletResponse response) {
        // getSession() creates a session when the request has none.
        ServletContext  servletContext   = request.getSession().getServletContext();
        String uri = request.getRequestURI();
        //IF the URI isn't set... lets just get out of here
        if (uri == null) {
            return null;
        }
        //If we are just trying to look into the root directory we probably want a 404... skip our lookups
        if (uri.equals(request.getContextPath())) {
            return null;
        }
        //Decode any escaped characters in the URI
        try{
            // Decoding happens before the context path is stripped and the path resolved, so
            // escaped names such as %20 map to real file names. UTF-8 is always supported, so the
            // catch is never reached.
            uri = URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e){
        }
        
        uri = uri.replaceAll(request.getContextPath(), "");
        
        //Get out of here if we see the favicon request.
        if(uri.equals("/favicon.ico")){
            return null;
        }

        //Basically, we want to reject any file that exists... Since we don't define any files.
        String realPath = servletContext.getRealPath(uri);
        String rootPath = servletContext.getRealPath("/");
        //Only look at paths that resolve inside the web application's root folder.
        if (realPath != null && rootPath != null && !isWithin(rootPath, new File(realPath))) {
            return null;
        }
        File f = null;
        if (realPath != null) {
            f = new File(realPath);
        }
        
        //If we have a file and it is either a file, a directory, or hidden; let's just ignore this path and let the default servlet handle it.
        if(f!=null){
            // Anything that already exists is left to the default servlet; only names without a
            // matching file go on to the extension search.
            if(f.isFile() || f.isDirectory() || f.isHidden()){
                return null;
            } 
        }
        
        /*
         * So we really don't get too too much. We might have a file request. So let's go down the list of extensions that
         * IF the file exists lets return a match.
         */
        
        File testFile = null;
        ArrayList<String> extList = new ArrayList<String>();
        extList.add(".pdf");
        extList.add(".doc");
        extList.add(".docx");
        extList.add(".png");
        extList.add(".bmp");
        extList.add(".jpg");
        extList.add(".xls");
        extList.add(".xlsx");
        extList.add(".xlsm");
        extList.add(".rtf");
        extList.add(".rpt");
        extList.add(".txt");
        extList.add(".tif");
        extList.add(".tmp");
        extList.add(".xps");
        
        String addStr =(String) request.getAttribute("additionalExtensions");
        if(addStr != null && !addStr.equals("")){
            // Entries are comma-separated and must carry their leading dot; " .csv" becomes
            // ".csv". They are appended after the built-in list.
            String[] additional = addStr.split(",");
            for(int x=0;x<additional.length;x++){
                additional[x]= additional[x].trim();
                extList.add(additional[x]);
            }
        }
        
        // The first extension naming an existing, visible file inside the root wins, so the
        // built-in extensions take precedence over additional ones. For "/report" with report.pdf
        // and report.txt both present, report.pdf is served.
        int listlen = extList.size();
        for(int i=0; i<listlen; i++){
            testFile = new File(realPath + extList.get(i));
            if(testFile.isFile() && !testFile.isHidden()
                    && (realPath == null || rootPath == null || isWithin(rootPath, testFile))){
                request.setAttribute("extension", extList.get(i));
                request.setAttribute("fileName", testFile.getName());
                return new METDaemonMatch();
            }
        }
        
        return null; //Return null we can't seem to match on anything.
    }

    private static boolean isWithin(String basePath, File f) {
        try {
            // Canonical paths resolve ".." segments and symbolic links before the comparison.
            String base = new File(basePath).getCanonicalPath();
            String target = f.getCanonicalPath();
            // The trailing separator keeps a root of "/app" from matching "/app2/x".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the root.
            return false;
        }
    }

}
