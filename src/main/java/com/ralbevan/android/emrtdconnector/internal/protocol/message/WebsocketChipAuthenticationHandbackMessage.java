/*
 * Incoming chip-authentication handback message tagged CA_HANDBACK, built from JSON with the
 * secure messaging info and an AuthStatus; it can be read but not serialized.
 */
package com.ralbevan.android.emrtdconnector.internal.protocol.message;

import app.passport.AuthStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class WebsocketChipAuthenticationHandbackMessage extends WebsocketMessage {

  public final SecureMessagingInfo secureMessagingInfo;
  public AuthStatus checkResult;

  public WebsocketChipAuthenticationHandbackMessage(SecureMessagingInfo secureMessagingInfo, AuthStatus checkResult) {
    super("CA_HANDBACK");
    this.secureMessagingInfo = secureMessagingInfo;
    this.checkResult = checkResult;
  }

  /**
   * Both keys are required: a missing key throws JSONException, and a checkResult not exactly
   * matching an AuthStatus constant name throws IllegalArgumentException.
   */
  public static WebsocketChipAuthenticationHandbackMessage fromJson(JSONObject object) throws JSONException {
    return new WebsocketChipAuthenticationHandbackMessage(
      SecureMessagingInfo.fromJson(object.getJSONObject("secureMessagingInfo")),
      AuthStatus.valueOf(object.getString("checkResult")));
  }

  @Override
  public JSONObject toJson() {
    throw new UnsupportedOperationException("Not supported");
  }

}
