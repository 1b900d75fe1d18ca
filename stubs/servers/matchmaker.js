// Stand-in for the app's matchmaking service: pairs random-chat searches over MQTT.
// A searcher subscribes "chat<chatId>/u" and publishes its user data {uid, name, chatId} to
// "chat/s" (QoS 1, retained). When two different users (by uid) are waiting, each one's user data
// is published to the other's "chat<chatId>/u" (QoS 1, not retained) and the retained "chat/s"
// message is cleared. Broker: env MQTT_URL (default mqtt://127.0.0.1:18830).
'use strict';

const mqtt = require('mqtt');

const MQTT_URL = process.env.MQTT_URL || 'mqtt://127.0.0.1:18830';
const SEARCH_TOPIC = 'chat/s';

// Searches not yet paired, oldest first: { uid, chatId, payload }.
const waiting = [];
// chatIds already seen, so a repeated (e.g. retained) search is not paired twice.
const seenChatIds = new Set();

const client = mqtt.connect(MQTT_URL, { clientId: 'matchmaker-' + process.pid, reconnectPeriod: 1000 });

client.on('connect', () => {
  console.log(`matchmaker connected to ${MQTT_URL}`);
  client.subscribe(SEARCH_TOPIC, { qos: 1 }, (err) => {
    if (err) console.error('subscribe failed:', err.message);
  });
});

client.on('error', (err) => console.error('mqtt error:', err.message));

client.on('message', (topic, payload) => {
  if (topic !== SEARCH_TOPIC || payload.length === 0) return;
  let user;
  try {
    user = JSON.parse(payload.toString('utf8'));
  } catch (e) {
    console.error('ignoring unreadable search:', payload.toString('utf8'));
    return;
  }
  if (!user || user.uid == null || user.chatId == null || String(user.chatId) === '') {
    console.error('ignoring search without uid or chatId:', payload.toString('utf8'));
    return;
  }
  const chatId = String(user.chatId);
  if (seenChatIds.has(chatId)) return;
  seenChatIds.add(chatId);

  const uid = String(user.uid);
  // A newer search from the same user replaces the older one.
  const same = waiting.findIndex((w) => w.uid === uid);
  if (same !== -1) waiting.splice(same, 1);

  const partnerIndex = waiting.findIndex((w) => w.uid !== uid);
  if (partnerIndex === -1) {
    waiting.push({ uid, chatId, payload });
    console.log(`waiting: ${uid} (chat ${chatId})`);
    return;
  }
  const partner = waiting.splice(partnerIndex, 1)[0];
  console.log(`pairing ${partner.uid} (chat ${partner.chatId}) with ${uid} (chat ${chatId})`);
  client.publish(`chat${partner.chatId}/u`, payload, { qos: 1, retain: false });
  client.publish(`chat${chatId}/u`, partner.payload, { qos: 1, retain: false });
  client.publish(SEARCH_TOPIC, '', { qos: 1, retain: true });
});

function shutdown() {
  client.end(false, () => process.exit(0));
}
process.on('SIGINT', shutdown);
process.on('SIGTERM', shutdown);
