<%@ page contentType="text/html;charset=UTF-8" %>
<html><body><p>${merchant.id}</p><p>${merchant.name}</p></body></html>
