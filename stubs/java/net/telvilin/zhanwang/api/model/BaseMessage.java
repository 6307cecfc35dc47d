/* Stand-in for the WeWork SDK's BaseMessage, which the app keeps in its own package (the SDK is
   not served by any registry): the base of messages exchanged with the WeWork app. */
package net.telvilin.zhanwang.api.model;

public abstract class BaseMessage {
}
