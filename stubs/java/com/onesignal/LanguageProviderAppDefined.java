// Stand-in for OneSignal's LanguageProviderAppDefined, the language source that the app's own
// language lookup is built on.
package com.onesignal;

public class LanguageProviderAppDefined {
}
