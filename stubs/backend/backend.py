#!/usr/bin/env python3
"""Stand-in for the app's backend server (the *.example hosts in the code), which cannot be had here.

POST /clients/_nk/mobile/_nka.php, form app=_nk and
  utype=_nkkmiasto: {"mm": "true", "koscioly": [{"miasto": ...}, ...]}, the cities of koscioly.json;
  utype=_nkk: {"mm": "true", "koscioly": [...]}, the churches of the city sent in miasto, all when none is sent;
  anything else: {"mm": "false"}.
GET: the file under files/ at the request's path (church images, the 20 audio files, kozak.mp3), as plain
  bytes: the JVM under Robolectric, unlike Android, turns an image type into an image object; 404 otherwise.
Listens on 127.0.0.1:80; the tests' hosts file points the code's host names here.
"""
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
API = "/clients/_nk/mobile/_nka.php"


def answer(form):
    with open(os.path.join(HERE, "koscioly.json"), encoding="utf-8") as f:
        koscioly = json.load(f)
    if form.get("app", [""])[0] != "_nk":
        return {"mm": "false"}
    utype = form.get("utype", [""])[0]
    if utype == "_nkkmiasto":
        miasta = []
        for kosciol in koscioly:
            if kosciol["miasto"] not in miasta:
                miasta.append(kosciol["miasto"])
        return {"mm": "true", "koscioly": [{"miasto": m} for m in miasta]}
    if utype == "_nkk":
        miasto = form.get("miasto", [""])[0]
        return {"mm": "true", "koscioly": [k for k in koscioly if not miasto or k["miasto"] == miasto]}
    return {"mm": "false"}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, content_type):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(length).decode("utf-8"))
        if urlsplit(self.path).path != API:
            return self.send(404, b"not found", "text/plain")
        self.send(200, json.dumps(answer(form)).encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        path = os.path.normpath(os.path.join(FILES, unquote(urlsplit(self.path).path).lstrip("/")))
        if not path.startswith(FILES + os.sep) or not os.path.isfile(path):
            return self.send(404, b"not found", "text/plain")
        with open(path, "rb") as f:
            self.send(200, f.read(), "application/octet-stream")

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()
