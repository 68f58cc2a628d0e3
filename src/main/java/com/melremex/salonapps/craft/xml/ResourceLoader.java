/*
 * Parses bundled XML resources with Android's pull parser and sends their events to an
 * XmlContentListener. loadAppInfo runs the app resource through MasterDataHandler, and loadQrCodes
 * runs the QR resource through QrCodeHandler, each only when the matching data is not already
 * present.
 */
package com.melremex.salonapps.craft.xml;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.ListQRCode;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ResourceLoader {

    /**
     * Pulls events until END_DOCUMENT, passing tag names for start and end tags and the text for
     * text events. A parse or read error ends the loop quietly, so the listener keeps whatever it
     * has already received, and the parser is closed in every case.
     */
    static void parseXml(Activity activity, int viewId, XmlContentListener listener) {
        int eventType = 0;

        XmlResourceParser xpp = activity.getResources().getXml(viewId);

        try {
            eventType = xpp.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        listener.onStart();
                        break;

                    case XmlPullParser.START_TAG:
                        listener.onStartElement(xpp.getName());
                        break;

                    case XmlPullParser.END_TAG:
                        listener.onEndElement(xpp.getName());
                        break;

                    case XmlPullParser.TEXT:
                        listener.onText(xpp.getText());
                        break;
                }
                // Get next event as default.
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            return;
        } catch (IOException e) {
            return;
        } finally {
            xpp.close();
        }
    }

    public void loadAppInfo(Activity act) {

        MasterDataHandler masterHandler = new MasterDataHandler();

        // Skips parsing when the shared instance already holds a non-empty app name, so repeated
        // calls parse at most once while that name stays set.
        if (MasterDataInstance.getMasterDataInstance().getAppName() == null
                || MasterDataInstance.getMasterDataInstance().getAppName().length() == 0) {
            parseXml(act, R.xml.salonapp, masterHandler);
        }

        final MasterDataInstance appInfo = MasterDataInstance.getMasterDataInstance();

        AppLog.logError(appInfo.getAppName());
        AppLog.logError(appInfo.getCurrency());
        AppLog.logError(appInfo.getAppDate());
        AppLog.logError("size = " + appInfo.getListDays().size());
    }

    public void loadQrCodes(Activity act) {

        QrCodeHandler qrHandler = new QrCodeHandler();

        // Parses only when no master QR list exists or the list holds no codes.
        if (ListQRCode.getMasterList() == null
                || ListQRCode.getMasterList().getListQrCodes().size() < 1) {

            parseXml(act, R.xml.qrcodes, qrHandler);
        }
    }
}
