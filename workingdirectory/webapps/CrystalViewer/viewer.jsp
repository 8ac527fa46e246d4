<%-- Plain stand-in for the report viewer: it shows the report and user that /report.load passes; the report engine is not part of the project --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%! static String html(Object value) { return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); } %>
<html><head><title>Report viewer</title></head><body>
<p>Report: <span id="reportName"><%= html(request.getAttribute("reportName")) %></span></p>
<p>User: <span id="userName"><%= html(request.getAttribute("userName")) %></span></p>
</body></html>
