/*
 * Listener that rebuilds the shared QR code list. onStart empties the list, and each qrcode
 * element becomes an EnQRCode filled from its key and integer children. The closing qrcode tag
 * appends that item.
 */
package com.melremex.salonapps.craft.xml;

import com.melremex.salonapps.craft.entities.EnQRCode;
import com.melremex.salonapps.craft.entities.ListQRCode;

/**
 * Reads qrcodes.xml, one qrcode element with a key and an integer each, into the shared
 * {@link ListQRCode}.
 */
public class QrCodeHandler implements XmlContentListener {

    private EnQRCode current = null;
    private String text = "";

    @Override
    public void onStart() {
        ListQRCode.getMasterList().getListQrCodes().clear();
    }

    @Override
    public void onText(String text) {
        // Only the last text passed in before an end tag is kept; each start tag resets it to
        // empty.
        this.text = text;
    }

    @Override
    public void onStartElement(String element) {
        if (element.equalsIgnoreCase("qrcode")) {
            current = new EnQRCode();
        }
        text = "";
    }

    @Override
    public void onEndElement(String element) {
        // Key or integer tags outside a qrcode element are ignored.
        if (current == null) {
            return;
        }
        if (element.equalsIgnoreCase("key")) {
            current.setKey(text.trim());
        } else if (element.equalsIgnoreCase("integer")) {
            current.setInteger(text.trim());
        } else if (element.equalsIgnoreCase("qrcode")) {
            ListQRCode.getMasterList().getListQrCodes().add(current);
            current = null;
        }
    }
}
