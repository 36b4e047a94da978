/*
 * Checks the change-password servlet and page over plain HTTP against the embedded webapp, reading
 * the rendered HTML and the JSON replies as text. GET tests look for values the page writes into
 * its script (validity flag, product name, policy JSON, user name, link id) and for resource URLs
 * built with the build number. POST tests go through WebappServer.changePassword and check that
 * only a successful, non-empty change uses up a link.
 */
package com.me.apiclient.ember;

import static com.me.apiclient.WebappServer.ADMIN_LINK;
import static com.me.apiclient.WebappServer.OPERATOR_LINK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.ClassRule;
import org.junit.Test;

import com.me.apiclient.WebappServer;

/** The page and the change-password servlet, server side, through the webapp's own web.xml. */
public class ChangePasswordPageTest {

  /**
   * Resource URLs carry the build number between cachestart and cacheend; this is the prefix the
   * page is expected to render.
   */
  private static final String RESOURCES = "/cachestart/12300/cacheend/apiclient/fluidicv2/";
  /**
   * The exact JSON the servlet prints for an unknown or already used link.
   */
  private static final String LINK_NOT_VALID = "{\"error\":{\"message\":\"This change-password link is not valid or was already used.\"}}";

  /**
   * A Tomcat of its own, whose servlet reads its links again at init, so links used by the browser
   * test class are pending once more here.
   */
  @ClassRule
  public static final WebappServer server = new WebappServer();

  @Test
  public void validLinkShowsTheFormForItsUser() throws Exception {
    HttpResponse<String> page = server.send("GET", "/user/changePassword?userUID=" + ADMIN_LINK);
    assertEquals(200, page.statusCode());
    String html = page.body();
    assertTrue(html.contains("isValidAuth: true,"));
    assertTrue(html.contains("productName: 'Security'"));
    assertTrue(html.contains("var passwordPolicy = {"));
    assertTrue(html.contains("\"minLength\":8") && html.contains("\"maxLength\":25") && html.contains("\"loginName_indepndt\":true"));
    assertTrue(html.contains("var sameUsrPwd = \"admin\";"));
    assertTrue(html.contains("formdata.append(\"userUID\", \"" + ADMIN_LINK + "\");"));
    assertTrue(html.contains("src=\"" + RESOURCES + "javascript/OPMI18N_12300_en_US.js\""));
    assertTrue(html.contains("href='" + RESOURCES + "styles/css/structure.min.css'"));
  }

  @Test
  public void pageWithoutValidLinkResolvesItsServerTexts() throws Exception {
    // Opening the JSP directly sets no request attributes, so isValidAuth renders as null and the
    // not-valid texts show; no '???' means every text resolved.
    String html = server.send("GET", "/apiclient/ember/ChangePassword.jsp").body();
    assertTrue(html.contains("<p>Please contact your administrator, or ask for a new change-password link.</p>"));
    assertTrue(html.contains("{{action \"cancelChange\"}}>Cancel</button>"));
    assertTrue(html.contains("{{action \"redirectForgot\"}}>Try again</button>"));
    assertFalse(html.contains("???"));
    assertTrue(html.contains("isValidAuth: null,"));
  }

  @Test
  public void otherMethodsThanGetPostHeadAre405() throws Exception {
    // PUT is refused with 405, while HEAD gets 200 like GET.
    assertEquals(405, server.send("PUT", "/apiclient/ember/ChangePassword.jsp").statusCode());
    assertEquals(200, server.send("HEAD", "/apiclient/ember/ChangePassword.jsp").statusCode());
  }

  @Test
  public void staticFilesAreServedUnderAnyBuildNumber() throws Exception {
    // A build number unlike the page's own: any number in the prefix reaches the same files, and a
    // file that does not exist still gives 404.
    String prefix = "/cachestart/4711/cacheend/apiclient/fluidicv2/";
    String[] files = {"javascript/ember.min.js", "javascript/svg4everybody.min.js", "javascript/i18n.js",
        "javascript/OPMI18N_12300_en_US.js", "img/sprite-opm.svg"};
    for (String file : files) {
      assertEquals(file, 200, server.send("GET", prefix + file).statusCode());
    }
    assertEquals(404, server.send("GET", prefix + "javascript/missing.js").statusCode());
  }

  @Test
  public void changeSucceedsOnceThenTheLinkIsUsed() throws Exception {
    // This uses up OPERATOR_LINK, so the GET after it renders the not-valid branch and a second
    // POST is refused.
    HttpResponse<String> changed = server.changePassword("Abc!defg", OPERATOR_LINK);
    assertEquals("{\"status\":\"Success\"}", changed.body());
    assertTrue(changed.headers().firstValue("Content-Type").orElse("").startsWith("application/json"));

    String html = server.send("GET", "/user/changePassword?userUID=" + OPERATOR_LINK).body();
    assertTrue(html.contains("isValidAuth: false,"));
    assertTrue(html.contains("authMessage: \"This change-password link is not valid or was already used.\""));
    // The not-valid branch sets userLanguage to en_US, so the en_US message bundle is linked.
    assertTrue(html.contains("javascript/OPMI18N_12300_en_US.js"));
    assertEquals(LINK_NOT_VALID, server.changePassword("Other!pass", OPERATOR_LINK).body());
  }

  @Test
  public void emptyPasswordIsRefusedAndLeavesTheLinkPending() throws Exception {
    // An empty password is refused before the link is looked up, so ADMIN_LINK stays pending, as
    // the GET after it shows; an unknown id gets the not-valid reply.
    assertEquals("{\"error\":{\"message\":\"The new password must not be empty.\"}}",
        server.changePassword("", ADMIN_LINK).body());
    assertTrue(server.send("GET", "/user/changePassword?userUID=" + ADMIN_LINK).body().contains("isValidAuth: true,"));
    assertEquals(LINK_NOT_VALID, server.changePassword("Abc!defg", "unknown").body());
  }
}
