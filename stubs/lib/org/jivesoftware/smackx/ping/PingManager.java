// Stands in for Smack's PingManager; the app only loads the class.
package org.jivesoftware.smackx.ping;

public class PingManager {
}
