/*
 * Serves a change-password page. _jspService collects the build number, the password policy, the
 * branding product name, several request attributes and the userUID parameter, then streams one
 * HTML document. That document holds a Handlebars template and a script that defines a one-route
 * Ember application. Text placed inside script string literals passes through escapeJs, and the
 * language code passes through encodeUrlPart. Three fmt:message tags in the invalid-auth branch
 * are written by helper methods that borrow handlers from messageTagPool, which _jspInit must
 * create before any request and _jspDestroy releases.
 */
package com.me.apiclient.ember;

import com.adventnet.me.opmanager.rebrand.RebrandingUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.me.opmanager.server.util.PasswordPolicyUtil;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import org.json.JSONObject;

/**
 * As an HttpJspBase subclass, the container calls _jspInit once, then _jspService for each
 * request, then _jspDestroy. The two interfaces expose the dependency map and the import sets
 * declared below.
 */
public final class ChangePassword_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory is shared by all requests; it hands out and takes back each request's PageContext
   * and supplies the application context behind the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each resource the page depends on to a last-modified time in milliseconds, so the
   * container can detect when a source has changed.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity two matches the two entries: the tag library jar and the fmt descriptor inside it.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("file:/buildhost/build/WH_DIR/Jul_12_2022/OPMUNIFIED/OPMUNIFIED_5210847/OPMUNIFIED_DBUILD/build/OPMANAGER/thirdparty_packages/taglibs/standard/standard_1_1/standard.jar", Long.valueOf(1656424653000L));
    _jspx_dependants.put("jar:file:/buildhost/build/WH_DIR/Jul_12_2022/OPMUNIFIED/OPMUNIFIED_5210847/OPMUNIFIED_DBUILD/build/OPMANAGER/thirdparty_packages/taglibs/standard/standard_1_1/standard.jar!/META-INF/fmt-1_0.tld", Long.valueOf(1075183902000L));
  }

  /**
   * Reported through getPackageImports; the container uses these packages to resolve unqualified
   * class names in page expressions.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Reported through getClassImports, holding the four single classes the page code refers to.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_classes = new java.util.HashSet<>();
    _jspx_imports_classes.add("com.adventnet.me.opmanager.server.util.PasswordPolicyUtil");
    _jspx_imports_classes.add("org.json.JSONObject");
    _jspx_imports_classes.add("com.adventnet.me.opmanager.server.util.OpManagerUtil");
    _jspx_imports_classes.add("com.adventnet.me.opmanager.rebrand.RebrandingUtil");
  }

  /**
   * Pool of fmt:message handlers, created in _jspInit and released in _jspDestroy; each message
   * helper borrows one handler per call and hands it back on a normal finish.
   */
  private org.apache.jasper.runtime.TagHandlerPool messageTagPool;

  /**
   * Returns the shared static map itself, so every instance of the page reports the same object.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Both lazily created fields are volatile so the double-checked initialization in their getters
   * publishes a fully built object to other request threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Builds the factory on first use under a lock on this instance; the second null check stops two
   * threads that both saw null from each creating one.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Uses the same double-checked pattern; the finally block of each message helper calls this, so
   * the first tag rendered may be what creates the manager.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Must run before the first request, because each message helper calls messageTagPool.get
   * directly.
   */
  public void _jspInit() {
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * After this call the pooled handlers are gone, so the page must not serve further requests.
   */
  public void _jspDestroy() {
    messageTagPool.release();
  }

  // Escapes a value for use inside a quoted JavaScript string literal in an HTML script block.
  private static String escapeJs(String value) {
    // A null input gives null, which out.print then writes as the four letters null inside the
    // script literal.
    if (value == null) {
      return null;
    }
    // The starting capacity is the input length; escaped characters only add to it, so the builder
    // grows when any escape occurs.
    StringBuilder escaped = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': escaped.append("\\\\"); break;
        case '"': escaped.append("\\\""); break;
        case '\'': escaped.append("\\'"); break;
        case '<': escaped.append("\\u003c"); break;
        case '>': escaped.append("\\u003e"); break;
        case '\n': escaped.append("\\n"); break;
        case '\r': escaped.append("\\r"); break;
        case '\u2028': escaped.append("\\u2028"); break;
        case '\u2029': escaped.append("\\u2029"); break;
        // Every other character, including tabs and other control characters, is copied unchanged.
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  // Encodes a value for use as part of a URL inside an HTML attribute.
  private static String encodeUrlPart(String value) throws java.io.UnsupportedEncodingException {
    if (value == null) {
      return null;
    }
    // Uses form-style encoding, so a space becomes + and a slash becomes %2F, while letters,
    // digits, dot, hyphen, asterisk and underscore stay; en_US therefore stays en_US.
    return java.net.URLEncoder.encode(value, "UTF-8");
  }

  /**
   * Writes the whole page into the page buffer; output is sent only when the buffer fills or the
   * page ends, which is why the catch block can still discard a partial page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    final java.lang.String _jspx_method = request.getMethod();
    // Only GET, POST and HEAD are served, except for error dispatches, which pass with any method
    // so a forwarded error page can still render. For example, a PUT gets 405 unless the
    // dispatcher type is ERROR.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET POST or HEAD");
      return;
    }

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=UTF-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer and
      // autoflush on. The context obtained here must be released in the finally block.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n\n");

	String buildNumber = OpManagerUtil.getInstance().getBuildNumber();
	// Each asset URL below starts with this prefix, so a new build number gives new URLs; with
	// build number 12345 the prefix is /cachestart/12345/cacheend/apiclient/fluidicv2/.
	String resourceFolderPath = "/cachestart/"+buildNumber+"/cacheend/apiclient/fluidicv2/";
	// Parsing happens before any HTML is written, so policy text that fails to parse throws into
	// the catch block. The parsed object is later printed as the passwordPolicy script variable,
	// whose minLength, maxLength and loginName_indepndt fields the client script reads.
	JSONObject passwordPolicyJSON = new JSONObject(PasswordPolicyUtil.getInstance().getPasswordPolicy());
	// userLanguage, isValidAuth, authMessage and userName are request attributes, set by whatever
	// forwarded here, while userUID alone comes from the request parameters; any of them may be
	// null.
	String userLanguage = (String)request.getAttribute("userLanguage");
	String userUUID = request.getParameter("userUID");
	String productName = RebrandingUtil.getInstance().getRebrandProps().getProperty("productName");
	Boolean isValidAuth = (Boolean)request.getAttribute("isValidAuth");
	String authMessage = (String)request.getAttribute("authMessage");
	String userName = (String)request.getAttribute("userName");

      // Static text and values alternate here: each out.print inserts the prefix in front of a
      // relative asset path, for example the prefix followed by styles/css/structure.min.css.
      out.write("\n\n<html class=\"opmFullScreen horizontalView\">\n    <head>\n        <link rel='stylesheet' type='text/css' href='");
      out.print(resourceFolderPath );
      out.write("styles/css/structure.min.css' />\n        <link rel='stylesheet' type='text/css' href='");
      out.print(resourceFolderPath );
      out.write("styles/css/opmForm.min.css' />\n        <script src=\"");
      out.print(resourceFolderPath );
      out.write("javascript/jquery/jquery-3.6.0.min.js\"></script>\n        <script src=\"");
      out.print(resourceFolderPath );
      out.write("javascript/jquery/jquery-migrate-3.3.2.min.js\"></script>\n        <script src=\"");
      out.print(resourceFolderPath );
      out.write("javascript/handlebars.min.js\"></script>\n        <script src=\"");
      out.print(resourceFolderPath );
      out.write("javascript/ember.min.js\"></script>\n        <script src=\"");
      out.print(resourceFolderPath );
      out.write("javascript/i18n.js\"></script>\n        <script src=\"");
      out.print(resourceFolderPath );
      out.write("javascript/OPMI18N_12300_");
      // The language is URL-encoded before it becomes part of the script file name, so en_US loads
      // the file ending in _en_US.js; a null language prints as null and so ends the name in
      // _null.js.
      out.print(encodeUrlPart(userLanguage) );
      out.write(".js\"></script>\n        <script src=\"");
      out.print(resourceFolderPath );
      // The markup after the head is a text/x-handlebars script named ChangePwd, which Ember
      // renders for the route declared later. Its {{...}} bindings resolve against
      // ChangePwdController fields such as productName, isValidAuth and passwordSuccess, and
      // {{action}} names map to that controller's actions.
      out.write("javascript/svg4everybody.min.js\"></script>\n    </head>\n    <style>\n        input::-ms-clear, input::-ms-reveal {display: none;}\n    </style>\n    <script type=\"text/x-handlebars\" data-template-name=\"ChangePwd\">\n        <body class=\"landing-page\">\n            <div class=\"general-landing-page\">\n                <header>\n                    <div class=\"pull-left Logo\">{{productName}}</div>\n                    <div class=\"pull-right flex-center\" {{action \"loginNew\"}}>\n                        <div class=\"opmBtn withIcon\">\n                            <em class=\"svgIcon size14\">\n                                <svg>\n                                    <use xlink:href=\"");
      out.print(resourceFolderPath );
      out.write("img/sprite-opm.svg#login\" />\n                                </svg>\n                            </em>\n                            {{t webclient.login}}\n                        </div>\n                    </div>\n                </header>\n                <section class=\"settingsContent\">");
      // When auth is valid, passwordSuccess chooses between the entry form and the success panel.
      // The two inputs bind newPassword and confirmNewPassword, and their ids are the ones the
      // view's keyUp handler tests for focus.
      out.write("\n                    <div class=\"reset-password-page\">\n                        <h1 class=\"tit\">{{t webclient.common.preferences.changepassword}}</h1>\n                        {{#if isValidAuth}}\n                            {{#unless passwordSuccess}}\n                                <div class=\"no-gutters grid-row\">\n                                    <div class=\"grid-col-3\">\n                                        <div class=\"input-form\">\n                                            <label>{{t webclient.admin.modifyuserprofile.newpassword}}</label>\n                                            <div class=\"show_password\">\n                                                {{input type=inputType class=\"input-control\" value=newPassword id=\"changePassword_newPassword\"}}");
      // The eye icon calls revealPass to switch the input type and picks the open or closed sprite
      // through the ifCond helper registered in the later script block.
      out.write("\n                                                <em class=\"svgIcon size16\"{{action revealPass \"new\"}}>{{#ifCond inputType \"password\"}}<svg><use xlink:href=\"");
      out.print(resourceFolderPath );
      out.write("img/sprite-opm.svg#eye\"/></svg>{{else}}<svg><use xlink:href=\"");
      out.print(resourceFolderPath );
      out.write("img/sprite-opm.svg#eye-closed\"/></svg>{{/ifCond}}</em>");
      out.write("\n                                            </div>\n                                        </div>\n                                        <div class=\"input-form\">\n                                            <label>{{t webclient.mailconfig.confirmPwd}}</label>\n                                            <div class=\"show_password\">\n                                                {{input type=inputTypeConf class=\"input-control\" value=confirmNewPassword id=\"changePassword_confirmPassword\"}}");
      // Same toggle for the confirmation field, driven by inputTypeConf and the confirm argument.
      out.write("\n                                                <em class=\"svgIcon size16\"{{action revealPass \"confirm\"}}>{{#ifCond inputTypeConf \"password\"}}<svg><use xlink:href=\"");
      out.print(resourceFolderPath );
      out.write("img/sprite-opm.svg#eye\"/></svg>{{else}}<svg><use xlink:href=\"");
      out.print(resourceFolderPath );
      out.write("img/sprite-opm.svg#eye-closed\"/></svg>{{/ifCond}}</em>");
      // The save button carries the disabledBlock class whenever criteriaValid is false, and only
      // the view's keyUp handler sets criteriaValid.
      out.write("\n                                            </div>\n                                        </div>\n                                        {{#if errorMsg}}\n                                            <div class=\"error_msg\">\n                                                <label>{{errorMsg}}</label>\n                                            </div>\n                                        {{/if}}\n                                    <div class=\"password_action\">\n                                            <button type=\"button\" class=\"password_cancel\"{{action \"cancelChange\"}}>{{t webclient.action.cancel}}</button>\n                                            <button type=\"button\" {{bindAttr class=\":password_save criteriaValid::disabledBlock\"}} {{action \"submitPwd\"}}>{{t webclient.button.save}}</button>\n                                        </div>\n                                    </div>\n                                    <div class=\"grid-col-3 pl-80\">\n                                        <div class=\"password_instruction\">\n");
      // These li ids are what passwordCheck toggles the active class on. The minimum and maximum
      // lines read their numbers from the policy once, unbound, so they do not follow later
      // changes to it.
      out.write("                                            <h3>{{t webclient.login.changepass.passwordmust}}:</h3>\n                                            <ul>\n                                                {{#if passwordPolicy.loginName_indepndt}}\n                                                    <li id=\"policy_username\">{{t webclient.settings.pwdpolicy.info.userPwdSame}}</li>\n                                                {{/if}}\n                                                <li id=\"policy_minimum\">{{t webclient.login.changepass.minchars param0=(unbound passwordPolicy.minLength)}}</li>\n                                                <li id=\"policy_maximun\">{{t webclient.login.changepass.maxchars param0=(unbound passwordPolicy.maxLength)}}</li>\n                                                <li id=\"policy_lower\">{{t webclient.login.changepass.onelower}}</li>\n                                                <li id=\"policy_upper\">{{t webclient.login.changepass.oneupper}}</li>\n                                                <li id=\"policy_special\">{{t webclient.login.changepass.onespecial}}</li>\n");
      out.write("                                            </ul>\n                                        </div>\n                                    </div>\n                                </div>\n                            {{else}}\n                                <div class=\"no-gutters grid-row\">\n                                    <div class=\"grid-col-3\">\n                                        <h1 class=\"tit mt-30\">{{t webclient.login.changepass.success}}</h1>\n                                        <div class=\"password_status\">\n                                            <p>{{t webclient.login.changepass.loginapply}}</p>\n                                        </div>\n                                        <div class=\"password_action\">\n                                            <button type=\"button\" class=\"password_save w-50\"{{action \"loginNew\"}}>{{t webclient.login}}</button>\n                                        </div>\n                                    </div>\n                                    <div class=\"grid-col-3 pl-80\">\n");
      out.write("                                        <div class=\"password_instruction\">\n                                            <img src=\"");
      out.print(resourceFolderPath );
      // Invalid-auth branch: the server-side authMessage is the heading, followed by three
      // messages resolved on the server by the fmt tags below.
      out.write("img/password_success.svg\" alt=\"password_success\">\n                                        </div>\n                                    </div>\n                                </div>\n                            {{/unless}}\n                        {{else}}\n                            <div class=\"no-gutters grid-row\">\n                                <div class=\"grid-col-3\">\n                                    <h1 class=\"tit mt-30\">{{authMessage}}</h1>\n                                    <div class=\"password_status\">\n                                        <p>");
      // Each helper writes one localized message straight into the template text; a true result
      // means the tag asked to skip the rest of the page, so the service stops writing and
      // returns.
      if (_jspx_meth_fmt_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</p>\n                                    </div>\n                                    <div class=\"password_action\">\n                                        <button type=\"button\" class=\"password_cancel\"{{action \"cancelChange\"}}>");
      if (_jspx_meth_fmt_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("</button>\n                                        <button type=\"button\" class=\"password_save\" {{action \"redirectForgot\"}}>");
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("</button>\n                                    </div>\n                                </div>\n                                <div class=\"grid-col-3 pl-80\">\n                                    <div class=\"password_instruction\">\n                                        <img src=\"");
      out.print(resourceFolderPath );
      // The client script registers ifCond, which compares a bound value against a literal with
      // ===, creates the application with a single route at path /, and prints the policy JSON as
      // a JavaScript object literal.
      out.write("img/password_expired.svg\" alt=\"password_expired\">\n                                    </div>\n                                </div>\n                            </div>\n                        {{/if}}\n                    </div>\n                </section>\n            </div>\n        </body>\n    </script>\n    <script>\n        Ember.Handlebars.registerHelper('ifCond', function(a, b, options) {//No I18N\n            return Ember.Handlebars.bind.call(options.contexts[0], a, options, true, function(result) {\n                return result === b;\n            });\n        });\n        window.ITOMClient = Ember.Application.create();\n        window.OPM = {apiclientVersion: \"fluidicv2\"}; //No I18n\n        var passwordPolicy = ");
      out.print(passwordPolicyJSON );
      // Controller defaults: both inputs start masked, and criteriaValid starts false so save
      // stays disabled until keyUp validates; productName, isValidAuth and authMessage come from
      // the server values printed next.
      out.write(";\n        ITOMClient.Router.map(function() {\n            this.resource('ChangePwd', { path: '/' }); //No I18n\n        });\n\n        ITOMClient.ChangePwdRoute = Ember.Route.extend({\n        });\n\n        ITOMClient.ChangePwdController = Ember.Controller.extend({\n            passwordSuccess: false,\n            newPassword: '',\n            confirmNewPassword: '',\n            passwordPolicy: passwordPolicy,\n            inputType: 'password', //No I18n\n            inputTypeConf: 'password', //No I18n\n            productName: '");
      out.print(escapeJs(productName) );
      out.write("',\n            criteriaValid: false,\n            isValidAuth: ");
      // Printed as a bare literal: true or false, or null when the attribute is missing, which the
      // template's if treats as false, showing the invalid-auth branch.
      out.print(isValidAuth );
      out.write(",\n            authMessage: \"");
      out.print(escapeJs(authMessage) );
      // submitPwd posts the new password and the request's userUID as multipart form data.
      // processData and contentType are false so jQuery sends the FormData as is. A response
      // carrying error shows its message, status Success switches to the success panel, and any
      // other response leaves the page as it was.
      out.write("\",\n            actions: {\n                submitPwd: function() {\n                    var self = this;\n                    var newPassword = this.get('newPassword');\n                    var formdata = new FormData()\n                    formdata.append(\"newPassword\", newPassword); //No I18n\n                    formdata.append(\"userUID\", \"");
      // The userUID value sits inside a double-quoted literal, hence the escaping.
      out.print(escapeJs(userUUID) );
      out.write("\"); //No I18n  \n                    $.ajax({\n                        type: \"POST\", //No I18n\n                        url: \"/user/changePassword?action=changePassword\", //No I18n\n                        processData: false,\n                        contentType: false,\n                        data: formdata,\n                        success: function(response) {\n                            if(response.error) {\n                                self.set(\"errorMsg\", response.error.message); //No I18n\n                            }\n                            else if(response.status === \"Success\"){\n                                self.set(\"passwordSuccess\", true); //No I18n\n                            }\n                        }\n                    });\n                },\n                cancelChange: function() {\n                    window.close();\n                },\n                loginNew: function() {\n                    location.href = \"/\";\n                },\n                revealPass: function(type) {\n                    if(type === \"confirm\") {\n");
      // keyUp runs for any key in the view but validates only while one of the two password inputs
      // has focus. It recomputes the policy result, refreshes the checklist, sets or clears the
      // mismatch message, and enables save only when both the policy and the match hold.
      out.write("                        this.set(\"inputTypeConf\", this.get(\"inputTypeConf\") === \"password\" ? \"input\" : \"password\" ); //No I18n\n                    }\n                    else if(type === \"new\") {\n                        this.set(\"inputType\", this.get(\"inputType\") === \"password\" ? \"input\" : \"password\" ); //No I18n\n                    }\n                },\n                redirectForgot: function() {\n                    location.href = \"/apiclient/ember/Login.jsp?redirectForgotPwdPage=true\";\n                }\n            },\n        });\n\n        ITOMClient.ChangePwdView = Ember.View.extend({\n            didInsertElement: function() {\n                svg4everybody();\n            },\n            keyUp: function (e) {\n                var passResult = false, confirmPassResult = false;\n                if ($('#changePassword_newPassword').is(':focus') || $('#changePassword_confirmPassword').is(':focus')) {\n                    var password = this.get('controller.newPassword');\n                    passResult = isValidPwd(password);\n");
      out.write("                    passwordCheck(passResult);\n                    if(this.get('controller.newPassword') !== this.get('controller.confirmNewPassword')) {\n                        this.set('controller.errorMsg', Ember.I18n.t(\"webclient.login.changepass.nomatchpass\")); //No I18n\n                        confirmPassResult = false;\n                    }\n                    else {\n                        this.set('controller.errorMsg', \"\");\n                        confirmPassResult = true;\n                    }\n                    if(passResult.result && confirmPassResult) {\n                        this.set('controller.criteriaValid', true); //No I18n\n                    }\n                    else {\n                        this.set('controller.criteriaValid', false); //No I18n\n                    }\n                }\n            }\n        });\n\n        function isValidPwd(pwd) {\n            var pwdMinLen = passwordPolicy.minLength;\n            var pwdMaxLen = passwordPolicy.maxLength;\n            var sameUsrPwd = \"");
      // The login name is embedded so the client can refuse a password equal to it when the
      // policy's loginName_indepndt flag is set.
      out.print(escapeJs(userName) );
      // Trace with minLength 8 and maxLength 20: Ab1 fails minLen and has no special character, so
      // result is false, while Abcdef!x passes length, upper, lower and special and stays true
      // unless it equals the login name. Each character counts toward at most one class, tested
      // upper, then lower, then special, so digits count toward none.
      out.write("\"; //No I18n\n            var complexPwd = true;\n            var obj = {\n                'result': true, //No I18N\n                'emptyCheck': true, //No I18N\n                'minLen': true, //No I18N\n                'maxLen': true, //No I18N\n                'upperChar': false, //No I18N\n                'lowerChar': false, //No I18N\n                'specialChar': false, //No I18N\n                'usrPwdEql': false //No I18N\n            };\n            if (pwd === undefined || pwd === '') {\n                obj.emptyCheck = obj.minLen = obj.maxLen = obj.result = false;\n            } else {\n                if (pwd.length < pwdMinLen) {\n                    obj.minLen = obj.result = false;\n                }\n                if (pwd.length < 1 || pwd.length > pwdMaxLen) {\n                    obj.maxLen = obj.result = false;\n                }\n                if (passwordPolicy.loginName_indepndt && sameUsrPwd !== undefined && sameUsrPwd === pwd) {\n                    obj.usrPwdEql = true;\n                    obj.result = false;\n");
      out.write("                }\n                if (complexPwd === true) {\n                    var anUpperCase = /[A-Z]/;\n                    var aLowerCase = /[a-z]/;\n                    var aSpecial = /[ !@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]/;\n                    for (var i = 0; i < pwd.length; i++) {\n                        if (anUpperCase.test(pwd[i])) {\n                            obj.upperChar = true;\n                        }\n                        else if (aLowerCase.test(pwd[i])) {\n                            obj.lowerChar = true;\n                        }\n                        else if (aSpecial.test(pwd[i])) {\n                            obj.specialChar = true;\n                        }\n                    }\n                    if (\n                        obj.upperChar === false ||\n                        obj.lowerChar === false ||\n                        obj.specialChar === false\n                    ) {\n                        obj.result = false;\n                    }\n                }\n            }\n            return obj;\n");
      // passwordCheck marks each checklist item active when its rule holds; the login-name item is
      // active whenever usrPwdEql is not true, including when that rule is switched off and its
      // item is not rendered.
      out.write("        }\n\n        function passwordCheck(result) {\n            if (result.usrPwdEql !== true) { $('#policy_username').addClass('active'); } else { $('#policy_username').removeClass('active'); }\n            if (result.minLen === true) { $('#policy_minimum').addClass('active'); } else { $('#policy_minimum').removeClass('active'); }\n            if (result.maxLen === true) { $('#policy_maximun').addClass('active'); } else { $('#policy_maximun').removeClass('active'); }\n            if (result.specialChar === true) { $('#policy_special').addClass('active'); } else { $('#policy_special').removeClass('active'); }\n            if (result.upperChar === true) { $('#policy_upper').addClass('active'); } else { $('#policy_upper').removeClass('active'); }\n            if (result.lowerChar === true) { $('#policy_lower').addClass('active'); } else { $('#policy_lower').removeClass('active'); }\n        }\n    </script>\n\n</html>\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page deliberately and is ignored. Anything else discards unsent
      // output where possible and goes to the page's error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once part of the response is committed it cannot be withdrawn, so the rest of the
            // buffer is flushed. Otherwise the buffer is cleared so error output replaces the
            // partial page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // If the page context was never obtained, the failure is wrapped in a ServletException
        // instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a message tag, handing the page
      // context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the contact-admin message under the invalid-auth heading using a handler borrowed from
   * messageTagPool. Returns true only when doEndTag answers SKIP_PAGE, which the caller turns into
   * an early return.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) messageTagPool.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
    boolean _jspx_th_fmt_005fmessage_005f0_reused = false;
    try {
      _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
      // The tag is not nested in another tag, so its parent is null.
      _jspx_th_fmt_005fmessage_005f0.setParent(null);
      // The key is resolved against the resource bundle available to fmt for this request; a key
      // that is missing is written surrounded by ??? marks.
      _jspx_th_fmt_005fmessage_005f0.setKey("webclient.login.changepass.contactadmin");
      _jspx_th_fmt_005fmessage_005f0.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      // The handler goes back to the pool only after a normal end. The reused flag then tells
      // releaseTag in the finally block to leave it alone; on an exception or a skip it is
      // released rather than pooled.
      messageTagPool.reuse(_jspx_th_fmt_005fmessage_005f0);
      _jspx_th_fmt_005fmessage_005f0_reused = true;
    } finally {
      // Calling _jsp_getInstanceManager here may create the instance manager on first use.
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_005fmessage_005f0, _jsp_getInstanceManager(), _jspx_th_fmt_005fmessage_005f0_reused);
    }
    return false;
  }

  /**
   * Same steps as the first helper, writing the Cancel button label from key
   * dbmaintanence.ui.cancel.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) messageTagPool.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
    boolean _jspx_th_fmt_005fmessage_005f1_reused = false;
    try {
      _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f1.setParent(null);
      _jspx_th_fmt_005fmessage_005f1.setKey("dbmaintanence.ui.cancel");
      _jspx_th_fmt_005fmessage_005f1.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      messageTagPool.reuse(_jspx_th_fmt_005fmessage_005f1);
      _jspx_th_fmt_005fmessage_005f1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_005fmessage_005f1, _jsp_getInstanceManager(), _jspx_th_fmt_005fmessage_005f1_reused);
    }
    return false;
  }

  /**
   * Same steps again, writing the label of the button whose redirectForgot action sends the user
   * to the login page's forgot-password flow.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 = (org.apache.taglibs.standard.tag.el.fmt.MessageTag) messageTagPool.get(org.apache.taglibs.standard.tag.el.fmt.MessageTag.class);
    boolean _jspx_th_fmt_005fmessage_005f2_reused = false;
    try {
      _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_fmt_005fmessage_005f2.setParent(null);
      _jspx_th_fmt_005fmessage_005f2.setKey("webclient.login.changepass.tryagain");
      _jspx_th_fmt_005fmessage_005f2.doStartTag();
      if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      messageTagPool.reuse(_jspx_th_fmt_005fmessage_005f2);
      _jspx_th_fmt_005fmessage_005f2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_005fmessage_005f2, _jsp_getInstanceManager(), _jspx_th_fmt_005fmessage_005f2_reused);
    }
    return false;
  }
}
