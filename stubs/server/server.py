#!/usr/bin/env python3
"""Stand-in for the market's server (which can't be had here), for running the app on this machine.

Serves the endpoints that ApiInterface calls, relative to the app's base_url, from the APMCs,
users, lots and bag types in data.json beside this file. Sent bag weights are kept in memory.
Python 3 standard library only. Usage: python3 stubs/server/server.py [--port 8089]
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DATA = json.load(f)
TRANSACTIONS = []


def user(apmc_id, login_id, password):
    return next((u for u in DATA["users"] if u["apmcId"] == str(apmc_id)
                 and u["loginId"] == login_id and u["password"] == password), None)


def get_apmc(body):
    json.loads(body or "{}")  # the app sends JSON under a form content type
    return {"statusMsg": "S", "listApmc": DATA["apmcs"]}


def verify_user(form):
    u = user(form.get("apmcId"), form.get("loginId"), form.get("password"))
    if u is None:
        return {"statusMsg": "F"}
    return {"statusMsg": "S", "listLogin": [{"userId": u["userId"], "userName": u["userName"]}]}


def lot_details(form):
    if user(form.get("oprId"), form.get("loginId"), form.get("password")) is None:
        return {"statusMsg": "F"}
    lots = [{k: v for k, v in lot.items() if k != "apmcId"}
            for lot in DATA["lots"] if lot["apmcId"] == form.get("oprId")]
    return {"statusMsg": "S", "getListofLotDtl": lots}


def bag_types(form):
    types = [{"bagTypeId": b["bagTypeId"], "bagTypeDesc": b["bagTypeDesc"]}
             for b in DATA["bagTypes"] if b["apmcId"] == form.get("oprId")]
    if not types:
        return {"statusMsg": "F", "failMsg": "No bag types for APMC " + str(form.get("oprId"))}
    return {"statusMsg": "S", "listBagType": types}


def send_bag_weight(body):
    sent = json.loads(body).get("sendBagWeight") or {}
    apmc = sent.get("oprId")
    if user(apmc, sent.get("loginId"), sent.get("password")) is None or not any(
            lot["lotId"] == sent.get("lotId") and lot["apmcId"] == apmc for lot in DATA["lots"]):
        return {"statusMsg": "F"}
    TRANSACTIONS.append(sent)
    number = len(TRANSACTIONS)
    return {"statusMsg": "S", "transactionNo": "TXN%06d" % number, "invoiceDocNo": "INV%06d" % number}


FORM = {"verifyUser": verify_user, "GetLotDetails": lot_details, "MastersUpdate/getBagTypes": bag_types}
RAW = {"Commodity/getApmc": get_apmc, "SendBagWeight": send_bag_weight}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        path = self.path.lstrip("/")
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        try:
            if path in FORM:
                answer = FORM[path]({k: v[0] for k, v in parse_qs(body).items()})
            elif path in RAW:
                answer = RAW[path](body)
            else:
                print("POST /%s -> 404" % path, flush=True)
                return self.send_error(404)
        except ValueError:
            answer = {"statusMsg": "F"}
        note = ""
        if path == "SendBagWeight" and answer["statusMsg"] == "S":
            sent = TRANSACTIONS[-1]
            note = " lot %s, bags (tare, gross, net) %s, total gross %s, total net %s, bags in lot %s" % (
                sent.get("lotId"), [(b.get("tareWeight"), b.get("grossWeight"), b.get("netWeight"))
                                    for b in sent.get("bags") or []],
                sent.get("grossWeight"), sent.get("netWeight"), sent.get("noOfBags"))
        print("POST /%s -> %s%s" % (path, answer["statusMsg"], note), flush=True)
        out = json.dumps(answer).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description=__doc__)
    parser.add_argument("--port", type=int, default=8089)
    port = parser.parse_args().port
    print("market server stand-in on http://127.0.0.1:%d/" % port, flush=True)
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
