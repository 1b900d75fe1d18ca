/*
 * Static holder for the shared MQTT client and the stranger's id; RandomChatActivity.disconnect
 * sets client back to null. getUserId returns the signed-in uid, or "" when currentUser is null.
 */
package app.mqtt

import app.settings.AppSettings
import org.eclipse.paho.android.service.MqttAndroidClient

/**
 * The random chat's connection to the MQTT broker, shared by search and chat.
 */
class MqttManager {
    companion object {
        @JvmField var client: MqttAndroidClient? = null
        /** The stranger's chat id: messages for the stranger go to "chat<roomId>/m". */
        @JvmField var roomId: String? = null

        fun getUserId(): String = AppSettings.currentUser?.uid ?: ""
    }
}
