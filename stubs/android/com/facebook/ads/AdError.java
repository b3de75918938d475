// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): the stand-in ads never fail.
package com.facebook.ads;

public class AdError {
}
