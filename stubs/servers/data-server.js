// Stand-in for the app's cloud backend (Firestore config collections and Storage files): a plain
// HTTP server on 127.0.0.1 serving stubs/data.
//   GET /firestore/<collection> -> data/firestore/<collection>.json (a JSON array of documents)
//   GET /storage/<path>         -> the raw bytes of data/storage/<path>
// Other methods get 405; any other path, a missing file or one of another type is 404.
// Port: env DATA_PORT (default 8090).
'use strict';

const http = require('http');
const fs = require('fs');
const path = require('path');

const PORT = Number(process.env.DATA_PORT || 8090);
const DATA_DIR = path.resolve(__dirname, '..', 'data');

const CONTENT_TYPES = {
  '.json': 'application/json; charset=utf-8',
  '.png': 'image/png',
  '.wav': 'audio/wav',
};

// Resolves a URL path below root, or returns null when it would leave root.
function resolveInside(root, relative) {
  let decoded;
  try {
    decoded = decodeURIComponent(relative);
  } catch (e) {
    return null;
  }
  if (decoded.includes('\0')) return null;
  const full = path.resolve(root, '.' + path.posix.sep + decoded);
  return full.startsWith(root + path.sep) ? full : null;
}

function notFound(res) {
  res.writeHead(404, { 'Content-Type': 'text/plain; charset=utf-8' });
  res.end('Not found\n');
}

function sendFile(res, file) {
  const type = CONTENT_TYPES[path.extname(file)];
  fs.stat(file, (err, stat) => {
    if (err || !stat.isFile() || !type) return notFound(res);
    res.writeHead(200, {
      'Content-Type': type,
      'Content-Length': stat.size,
    });
    fs.createReadStream(file).pipe(res);
  });
}

const server = http.createServer((req, res) => {
  if (req.method !== 'GET') {
    res.writeHead(405, { Allow: 'GET' });
    return res.end();
  }
  const pathname = new URL(req.url, 'http://localhost').pathname;
  let match = /^\/firestore\/([^/]+)$/.exec(pathname);
  if (match) {
    const file = resolveInside(path.join(DATA_DIR, 'firestore'), match[1] + '.json');
    return file ? sendFile(res, file) : notFound(res);
  }
  match = /^\/storage\/(.+)$/.exec(pathname);
  if (match) {
    const file = resolveInside(path.join(DATA_DIR, 'storage'), match[1]);
    return file ? sendFile(res, file) : notFound(res);
  }
  notFound(res);
});

server.listen(PORT, '127.0.0.1', () => {
  console.log(`data server on http://127.0.0.1:${PORT}, serving ${DATA_DIR}`);
});
