// Stand-in for the group chat server (socket.io): "subscribe" joins a room, "newMessage" goes to the
// room's others as "updateChat", and joins and leaves ("unsubscribe" or a dropped connection) are
// told to the others. Listens on 127.0.0.1:8092 (env GROUPCHAT_PORT).
const http = require('http');
const { Server } = require('socket.io');

const port = Number(process.env.GROUPCHAT_PORT) || 8092;
const server = http.createServer();
const io = new Server(server);

// The app sends JSON strings; an object is taken as it is.
function parse(payload) {
  try {
    return typeof payload === 'string' ? JSON.parse(payload) : payload;
  } catch (e) {
    return null;
  }
}

io.on('connection', (socket) => {
  const joined = new Map(); // roomName -> the user's UserData from subscribe

  socket.on('subscribe', (payload) => {
    const user = parse(payload);
    if (!user || !user.roomName || joined.has(user.roomName)) return;
    joined.set(user.roomName, user);
    socket.join(user.roomName);
    socket.to(user.roomName).emit('newUserToChatRoom', user.displayName);
  });

  socket.on('newMessage', (payload) => {
    const message = parse(payload);
    const user = message && joined.get(message.roomName);
    if (!user) return;
    socket.to(message.roomName).emit('updateChat', JSON.stringify({
      displayName: user.displayName,
      userName: message.userName,
      messageContent: message.messageContent,
      roomName: message.roomName,
    }));
  });

  const leave = (roomName) => {
    const user = joined.get(roomName);
    if (!user) return;
    joined.delete(roomName);
    socket.to(roomName).emit('userLeftChatRoom', user.displayName);
    socket.leave(roomName);
  };
  socket.on('unsubscribe', (payload) => leave((parse(payload) || {}).roomName));
  socket.on('disconnect', () => [...joined.keys()].forEach(leave));
});

server.listen(port, '127.0.0.1', () => console.log(`group chat server on 127.0.0.1:${port}`));
