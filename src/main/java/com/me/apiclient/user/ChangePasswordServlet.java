package com.me.apiclient.user;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Opens a change-password link (GET: sets the page's request attributes and forwards to the page)
 * and takes the new password that the page posts (POST ?action=changePassword, multipart).
 * The pending links are read once from changePasswordLinks.json; changes live in memory.
 */
public final class ChangePasswordServlet extends HttpServlet {

  private static final String LINK_NOT_VALID = "This change-password link is not valid or was already used.";

  /** Pending links: userUID to its user's userName and userLanguage. A used link is removed. */
  private final Map<String, JSONObject> pendingLinks = new ConcurrentHashMap<>();

  /** SHA-256 of each changed password, by user name; the password text itself is never kept. */
  private final Map<String, String> passwordHashes = new ConcurrentHashMap<>();

  @Override
  public void init() throws ServletException {
    try (InputStream in = ChangePasswordServlet.class.getResourceAsStream("/changePasswordLinks.json")) {
      JSONObject links = new JSONObject(new JSONTokener(in));
      for (String userUID : links.keySet()) {
        pendingLinks.put(userUID, links.getJSONObject(userUID));
      }
    } catch (IOException e) {
      throw new ServletException(e);
    }
  }

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
    JSONObject user = pendingLinks.get(String.valueOf(request.getParameter("userUID")));
    if (user != null) {
      request.setAttribute("isValidAuth", Boolean.TRUE);
      request.setAttribute("userName", user.getString("userName"));
      request.setAttribute("userLanguage", user.getString("userLanguage"));
    } else {
      request.setAttribute("isValidAuth", Boolean.FALSE);
      request.setAttribute("authMessage", LINK_NOT_VALID);
      request.setAttribute("userLanguage", "en_US");
    }
    request.getRequestDispatcher("/apiclient/ember/ChangePassword.jsp").forward(request, response);
  }

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
    String newPassword = request.getParameter("newPassword");
    JSONObject reply = new JSONObject();
    if (newPassword == null || newPassword.isEmpty()) {
      reply.put("error", new JSONObject().put("message", "The new password must not be empty."));
    } else {
      JSONObject user = pendingLinks.remove(String.valueOf(request.getParameter("userUID")));
      if (user == null) {
        reply.put("error", new JSONObject().put("message", LINK_NOT_VALID));
      } else {
        passwordHashes.put(user.getString("userName"), sha256(newPassword));
        reply.put("status", "Success");
      }
    }
    response.setContentType("application/json; charset=UTF-8");
    response.getWriter().print(reply);
  }

  private static String sha256(String text) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
