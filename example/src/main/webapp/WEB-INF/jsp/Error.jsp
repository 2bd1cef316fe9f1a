<%@ page contentType="text/html;charset=UTF-8" %>
<html><body><p>${errorCode}</p><p>${errorMessage}</p></body></html>
