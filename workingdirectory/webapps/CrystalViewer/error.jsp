<%-- Plain stand-in for the report viewer's error page: it shows the error that /report.load passes --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Report viewer</title></head><body>
<p id="error"><%= request.getAttribute("error_string") %></p>
</body></html>
