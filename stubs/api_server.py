#!/usr/bin/env python3
"""Stand-in for the app's API server, which can't be had here.

Serves the four calls of retrofit/ApiInterface on 127.0.0.1, computing each reply from the request
and the data file beside it (api_data.json): accounts, and per bus its Bus fields, battery level,
numbered batches of positions with their times, whether its trip has ended and the students
mapped to it. Start: python3 stubs/api_server.py [port], port 8080 by default.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "api_data.json")


def login(data, form):
    for account in data["accounts"]:
        if account["username"] == form.get("username") and account["password"] == form.get("password"):
            return {"status": True, "message": "Login successful", "bus": data["buses"][account["bus_id"]]["bus"]}
    return {"status": False, "message": "Invalid user name or password"}


def forgot_password(data, form):
    if any(account["username"] == form.get("login") for account in data["accounts"]):
        return {"status": True, "message": "A link to reset the password was sent for " + form["login"]}
    return {"status": False, "message": "No account has this login"}


def last_positions(data, query):
    bus = data["buses"].get(query.get("bus_id"))
    if bus is None:
        return {"status": False, "message": "Unknown bus", "no_record": True, "is_stop": False}
    batches = bus["batches"]
    last_id = int(query.get("last_id") or 0)
    reply = {"sec": bus["sec"], "battery_per": bus["battery_per"], "no_record": not batches,
             "last_updated": batches[-1]["time"] if batches else ""}
    following = [batch for batch in batches if batch["id"] > last_id]
    if following:
        batch = following[0]
        location = [{"latitude": lat, "longitude": lng} for lat, lng in batch["location"]]
        reply.update(status=True, message="", is_stop=False, last_updated=batch["time"],
                     result=[{"id": str(batch["id"]), "latlong": {"location": location}}])
    else:
        reply.update(status=False, is_stop=bus["trip_ended"], message=bus["end_message"] if bus["trip_ended"] else "")
    return reply


def mapped_students(data, query):
    bus = data["buses"].get(query.get("bus_id"))
    if not bus or not bus["students"]:
        return {"status": False, "message": "No students are mapped to this bus"}
    return {"status": True, "message": "", "result": [{"student_name": name} for name in bus["students"]]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        calls = {("/bus_new_2.php", "last"): last_positions, ("/bus_new.php", "mapped_students"): mapped_students}
        self.answer(calls.get((url.path, query.get("action"))), query)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        form = {key: values[0] for key, values in parse_qs(body).items()}
        calls = {"/busses": login, "/auth/forgot-password": forgot_password}
        self.answer(calls.get(urlsplit(self.path).path), form)

    def answer(self, call, params):
        if call is None:
            self.send_error(404)
            return
        with open(DATA_FILE) as data_file:
            body = json.dumps(call(json.load(data_file), params)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("API server stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
