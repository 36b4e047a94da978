package com.me.apiclient;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.startup.Tomcat;
import org.junit.rules.ExternalResource;

/**
 * Serves the exploded war (target/security, laid out before the tests) in an embedded Tomcat on a
 * free port, through its own web.xml and META-INF/context.xml, as the real Tomcat does. A test class
 * holds it as its @ClassRule.
 */
public final class WebappServer extends ExternalResource {

  public static final String ADMIN_LINK = "7f3c2a9e-5b1d-4e8a-9c61-2d4f8b0a1e37";
  public static final String OPERATOR_LINK = "c41e8d02-93a7-4f5b-b6d8-0e2a7c9f5b14";

  private final Tomcat tomcat = new Tomcat();
  private final HttpClient client = HttpClient.newHttpClient();

  @Override
  protected void before() throws LifecycleException {
    tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
    tomcat.setPort(0);
    tomcat.getConnector();
    tomcat.addWebapp("", new File("target/security").getAbsolutePath());
    tomcat.start();
  }

  public String url(String path) {
    return "http://localhost:" + tomcat.getConnector().getLocalPort() + path;
  }

  public HttpResponse<String> send(String method, String path) throws Exception {
    HttpRequest request = HttpRequest.newBuilder(URI.create(url(path)))
        .method(method, HttpRequest.BodyPublishers.noBody()).build();
    return client.send(request, HttpResponse.BodyHandlers.ofString());
  }

  /** Posts the new password as the page does: multipart form data with newPassword and userUID. */
  public HttpResponse<String> changePassword(String newPassword, String userUID) throws Exception {
    String boundary = "pageFormBoundary";
    StringBuilder body = new StringBuilder();
    String[][] fields = {{"newPassword", newPassword}, {"userUID", userUID}};
    for (String[] field : fields) {
      body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
          .append(field[0]).append("\"\r\n\r\n").append(field[1]).append("\r\n");
    }
    body.append("--").append(boundary).append("--\r\n");
    HttpRequest request = HttpRequest.newBuilder(URI.create(url("/user/changePassword?action=changePassword")))
        .header("Content-Type", "multipart/form-data; boundary=" + boundary)
        .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
    return client.send(request, HttpResponse.BodyHandlers.ofString());
  }

  @Override
  protected void after() {
    try {
      tomcat.stop();
      tomcat.destroy();
    } catch (LifecycleException e) {
      throw new IllegalStateException(e);
    }
  }
}
