Ember.I18n.translations = {
  "webclient.login": "Login",
  "webclient.common.preferences.changepassword": "Change Password",
  "webclient.admin.modifyuserprofile.newpassword": "New Password",
  "webclient.mailconfig.confirmPwd": "Confirm Password",
  "webclient.action.cancel": "Cancel",
  "webclient.button.save": "Save",
  "webclient.login.changepass.passwordmust": "Password must",
  "webclient.settings.pwdpolicy.info.userPwdSame": "Not be the same as the user name",
  "webclient.login.changepass.minchars": "Have at least {{param0}} characters",
  "webclient.login.changepass.maxchars": "Have at most {{param0}} characters",
  "webclient.login.changepass.onelower": "Have at least one lowercase letter",
  "webclient.login.changepass.oneupper": "Have at least one uppercase letter",
  "webclient.login.changepass.onespecial": "Have at least one special character",
  "webclient.login.changepass.success": "Password changed",
  "webclient.login.changepass.loginapply": "Your password has been changed. Log in with the new password.",
  "webclient.login.changepass.nomatchpass": "The passwords do not match."
};
