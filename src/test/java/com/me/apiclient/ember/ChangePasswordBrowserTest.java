/*
 * Drives the change-password page in headless Chromium against the embedded webapp, with a fresh
 * browser for each test and one server for the whole class. Helpers open a link and wait for the
 * form, then retype fields. Other helpers read the CSS class markers that the page's script
 * toggles: 'active' on policy rules and 'disabledBlock' on Save. Tests cover the live policy
 * feedback, the eye toggles, the Save round trip to the servlet and the buttons of the not-valid
 * page.
 */
package com.me.apiclient.ember;

import static com.me.apiclient.WebappServer.ADMIN_LINK;
import static com.me.apiclient.WebappServer.OPERATOR_LINK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.WebDriverWait;

import com.me.apiclient.WebappServer;

/** The page's own script in headless Chromium: live policy check, eye icons, Save and navigation. */
public class ChangePasswordBrowserTest {

  /**
   * One server serves every test here, and the servlet keeps its pending links in memory, so a
   * link used by one test stays used for the rest of the class.
   */
  @ClassRule
  public static final WebappServer server = new WebappServer();

  private ChromeDriver browser;

  @Before
  public void openBrowser() {
    // Fixed system paths for the browser and its driver; the flags run it without a window or
    // sandbox and turn off sync, component updates and other background networking.
    ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium").addArguments("--headless",
        "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run", "--disable-background-networking",
        "--disable-component-update", "--disable-sync");
    ChromeDriverService service = new ChromeDriverService.Builder()
        .usingDriverExecutable(new java.io.File("/usr/bin/chromedriver")).build();
    browser = new ChromeDriver(service, options);
  }

  @After
  public void closeBrowser() {
    browser.quit();
  }

  private <T> T await(Function<WebDriver, T> condition) {
    // Polls for up to 10 seconds until the condition returns something that is neither null nor
    // false, then returns it; a timeout throws and fails the test.
    return new WebDriverWait(browser, Duration.ofSeconds(10)).until(condition);
  }

  private WebElement openLink(String userUID) {
    // Returns the new-password field once the page shows it, so the form is on screen before any
    // typing.
    browser.get(server.url("/user/changePassword?userUID=" + userUID));
    return await(d -> d.findElement(By.id("changePassword_newPassword")));
  }

  private void type(String id, String text) {
    WebElement field = browser.findElement(By.id(id));
    // Clearing first makes the typed text replace the old value instead of appending to it.
    field.clear();
    field.sendKeys(text);
  }

  private boolean active(String id) {
    // A policy rule counts as met when the page has put 'active' into the class of its element.
    return browser.findElement(By.id(id)).getAttribute("class").contains("active");
  }

  private boolean saveDisabled() {
    return browser.findElement(By.cssSelector("button.password_save")).getAttribute("class").contains("disabledBlock");
  }

  @Test
  public void liveCheckEnablesSaveOnlyForAMatchingValidPassword() {
    openLink(ADMIN_LINK);
    String rules = browser.findElement(By.className("password_instruction")).getText();
    assertTrue(rules, rules.contains("Have at least 8 characters") && rules.contains("Have at most 25 characters"));
    assertEquals("Security", browser.findElement(By.className("Logo")).getText());

    // 'abc' has 3 lowercase letters and differs from the user name, so it meets the lowercase,
    // maximum-length and username rules and misses uppercase, special and minimum; the empty
    // confirm field brings up the mismatch message.
    type("changePassword_newPassword", "abc");
    assertTrue(saveDisabled());
    assertTrue(active("policy_lower") && active("policy_maximun") && active("policy_username"));
    assertFalse(active("policy_upper") || active("policy_special") || active("policy_minimum"));
    assertEquals("The passwords do not match.", browser.findElement(By.className("error_msg")).getText());

    // The page test expects sameUsrPwd "admin" for this link, so this password breaks the username
    // rule and Save stays disabled even though both fields match.
    type("changePassword_newPassword", "admin");
    type("changePassword_confirmPassword", "admin");
    assertFalse(active("policy_username"));
    assertTrue(saveDisabled());

    // 'Abc!defg' has 8 characters, exactly the minimum, with upper, lower and special characters,
    // so every rule holds, the fields match and Save turns on.
    type("changePassword_newPassword", "Abc!defg");
    type("changePassword_confirmPassword", "Abc!defg");
    assertTrue(active("policy_upper") && active("policy_special") && active("policy_minimum"));
    assertTrue(browser.findElements(By.className("error_msg")).isEmpty());
    assertFalse(saveDisabled());
  }

  @Test
  public void eyeIconsShowAndHideTheirOwnField() {
    WebElement newPassword = openLink(ADMIN_LINK);
    List<WebElement> eyes = browser.findElements(By.cssSelector(".show_password em.svgIcon"));
    // Only the first eye's own field changes type; the confirm field stays masked.
    eyes.get(0).click();
    await(d -> !"password".equals(newPassword.getDomAttribute("type")));
    assertEquals("password", browser.findElement(By.id("changePassword_confirmPassword")).getDomAttribute("type"));
    eyes.get(0).click();
    await(d -> "password".equals(newPassword.getDomAttribute("type")));
  }

  @Test
  public void saveShowsTheSuccessPanelThenLoginGoesHome() {
    openLink(ADMIN_LINK);
    type("changePassword_newPassword", "Abc!defg");
    type("changePassword_confirmPassword", "Abc!defg");
    browser.findElement(By.cssSelector("button.password_save")).click();
    // The success panel's Login button also carries password_save, plus w-50, so waiting for it
    // waits for the servlet's reply; this uses up ADMIN_LINK on the shared server.
    WebElement login = await(d -> d.findElement(By.cssSelector("button.password_save.w-50")));
    assertTrue(browser.findElement(By.className("password_status")).getText().contains("Your password has been changed"));
    assertTrue(browser.findElements(By.id("changePassword_newPassword")).isEmpty());
    login.click();
    await(d -> d.getCurrentUrl().equals(server.url("/")));
  }

  @Test
  public void saveShowsTheErrorOfAReplyThatRefuses() throws Exception {
    openLink(OPERATOR_LINK);
    type("changePassword_newPassword", "Abc!defg");
    type("changePassword_confirmPassword", "Abc!defg");
    // Uses up OPERATOR_LINK over plain HTTP while the form is open, so the page's own Save then
    // gets the not-valid reply, which it shows without leaving the form.
    server.changePassword("Used!link1", OPERATOR_LINK);
    browser.findElement(By.cssSelector("button.password_save")).click();
    await(d -> d.findElement(By.className("error_msg")).getText()
        .equals("This change-password link is not valid or was already used."));
    assertFalse(browser.findElements(By.id("changePassword_newPassword")).isEmpty());
  }

  @Test
  public void notValidLinkOffersTryAgainAndCancel() {
    String page = browser.getWindowHandle();
    // Opened by script because browsers let a page close only windows that script opened; Cancel
    // is expected to close it, leaving one window handle.
    browser.executeScript("window.open(arguments[0])", server.url("/user/changePassword?userUID=unknown"));
    browser.switchTo().window(await(d -> d.getWindowHandles().stream().filter(h -> !h.equals(page)).findFirst().orElse(null)));
    await(d -> d.findElement(By.cssSelector("button.password_cancel"))).click();
    await(d -> d.getWindowHandles().size() == 1);

    browser.switchTo().window(page);
    // In the original tab the servlet's message becomes the heading, and the password_save button
    // goes to the login page with redirectForgotPwdPage=true.
    browser.get(server.url("/user/changePassword?userUID=unknown"));
    assertEquals("This change-password link is not valid or was already used.",
        await(d -> d.findElement(By.cssSelector("h1.mt-30"))).getText());
    browser.findElement(By.cssSelector("button.password_save")).click();
    await(d -> d.getCurrentUrl().equals(server.url("/apiclient/ember/Login.jsp?redirectForgotPwdPage=true")));
  }
}
