/*
 * Stand-in for the page's Ember.I18n script (javascript/i18n.js): a small working replacement,
 * written from the page's own calls, since no served package reads Ember 1.x's unquoted keys.
 * Ember.I18n.translations holds the texts (the OPMI18N_<build>_<language>.js script fills it),
 * Ember.I18n.t(key, values) fills {{name}} placeholders, and {{t key name=value}} renders the text
 * escaped.
 */
(function() {
  Ember.I18n = {
    translations: {},
    t: function(key, values) {
      var text = Ember.I18n.translations[key];
      if (text === undefined) {
        return 'Missing translation: ' + key;
      }
      return text.replace(/\{\{(\w+)\}\}/g, function(placeholder, name) {
        return values && values[name] !== undefined ? values[name] : placeholder;
      });
    }
  };
  Ember.Handlebars.registerHelper('t', function(key, options) {
    var text = Ember.I18n.t(key, options.hash);
    return new Ember.Handlebars.SafeString(Ember.Handlebars.Utils.escapeExpression(text));
  });
})();
