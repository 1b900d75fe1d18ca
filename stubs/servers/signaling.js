// Stand-in for the live video call's signalling server (socket.io): pairs callers in arrival order,
// tells one of each pair "createoffer", relays "offer"/"answer"/"candidate" to the partner, and
// disconnects the partner when one leaves. Listens on 127.0.0.1:8091 (env SIGNALING_PORT).
const http = require('http');
const { Server } = require('socket.io');

const port = Number(process.env.SIGNALING_PORT) || 8091;
const server = http.createServer();
const io = new Server(server);
let waiting = null; // a caller without a partner yet

io.on('connection', (socket) => {
  if (waiting && waiting.connected) {
    socket.partner = waiting;
    waiting.partner = socket;
    waiting = null;
    socket.partner.emit('createoffer'); // the one who waited makes the offer
  } else {
    waiting = socket;
  }
  for (const event of ['offer', 'answer', 'candidate']) {
    socket.on(event, (data) => socket.partner && socket.partner.emit(event, data));
  }
  socket.on('disconnect', () => {
    if (waiting === socket) waiting = null;
    const partner = socket.partner;
    socket.partner = null;
    if (partner) {
      partner.partner = null;
      partner.disconnect(true);
    }
  });
});

server.listen(port, '127.0.0.1', () => console.log(`signaling server on 127.0.0.1:${port}`));
