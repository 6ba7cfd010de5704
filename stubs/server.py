#!/usr/bin/env python3
"""Stand-in for the exhibition site's API, which can't be had here: list.php, show.php and thumb.png
on the port of the app's server_url, from zhanhui.json or the data file given."""
import functools, json, os, sys
from http.server import HTTPServer, SimpleHTTPRequestHandler
from urllib.parse import parse_qs, urlparse

here = os.path.dirname(os.path.abspath(__file__))
items = json.load(open(sys.argv[1] if sys.argv[1:] else os.path.join(here, 'zhanhui.json'), encoding='utf-8'))


class Handler(SimpleHTTPRequestHandler):
	def do_GET(self):
		url = urlparse(self.path)
		q = {k: v[0] for k, v in parse_qs(url.query).items()}
		body = None
		if url.path == '/list.php':
			rows = [i for i in items if q.get('catid', '') in ('', i['catid'])]
			rows.sort(key=lambda i: float(i['price' if q.get('sort') == 'price' else 'fromtime']), reverse=q.get('sx') == 'dx')
			body = rows[int(q.get('page', 0)) * 10:][:10]
		elif url.path == '/show.php':
			body = next((i for i in items if i['itemid'] == q.get('itemid')), None)
		elif url.path == '/thumb.png':
			return super().do_GET()
		if body is None:
			return self.send_error(404)
		self.send_response(200)
		self.send_header('Content-Type', 'application/json; charset=utf-8')
		self.end_headers()
		self.wfile.write(json.dumps(body, ensure_ascii=False).encode())


HTTPServer(('localhost', 8765), functools.partial(Handler, directory=here)).serve_forever()
