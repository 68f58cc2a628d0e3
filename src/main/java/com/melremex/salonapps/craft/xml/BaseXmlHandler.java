/*
 * Shared parsing state for XmlContentListener handlers: tag-kind constants used as context values,
 * section flags that subclasses set and clear as tags open and close, and the latest text event,
 * which onText records for use at the next end tag.
 */
package com.melremex.salonapps.craft.xml;

public abstract class BaseXmlHandler implements XmlContentListener {

    protected final int NONE = -1;
    protected final int DAY = 1;
    protected final int HEADER = 2;
    protected final int ITEM = 3;
    protected final int OPTION = 4;
    protected final int MULTI_LOCATION = 5;

    protected int textStep = 0;
    protected String text = "", lastValue = "";
    protected boolean inExtraInfo = true;
    protected int context = NONE;
    protected boolean idForItem = true;
    protected boolean priceForItem = true;
    protected boolean inReferrals = false;
    protected boolean inInfo = false;
    protected boolean inReferralEmail = false;
    protected boolean inReferralFacebook = false;


    @Override
    public void onText(String text) {
        this.text = text;
        // lastValue is updated only while inExtraInfo is set, and inExtraInfo starts out set.
        if (inExtraInfo) {
            lastValue = text;
        }
    }


}
