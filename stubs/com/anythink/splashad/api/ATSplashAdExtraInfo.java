// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
