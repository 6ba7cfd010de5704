#!/usr/bin/env python3
"""Stand-in for the exhibition site's API, which can't be had here. Serves list.php, show.php and
the placeholder thumb.png on the port of the app's server_url, from a data file (default zhanhui.json).
Usage: python3 stubs/server.py [data.json]"""
import functools, json, os, sys
from http.server import HTTPServer, SimpleHTTPRequestHandler
from urllib.parse import parse_qs, urlparse

here = os.path.dirname(os.path.abspath(__file__))
with open(sys.argv[1] if len(sys.argv) > 1 else os.path.join(here, 'zhanhui.json'), encoding='utf-8') as f:
	items = json.load(f)


class Handler(SimpleHTTPRequestHandler):
	def do_GET(self):
		url = urlparse(self.path)
		q = {k: v[0] for k, v in parse_qs(url.query).items()}
		if url.path == '/list.php':
			rows = [i for i in items if q.get('catid', '') in ('', i['catid'])]
			sort = 'price' if q.get('sort') == 'price' else 'fromtime'
			rows.sort(key=lambda i: float(i[sort]), reverse=q.get('sx') == 'dx')
			page = int(q.get('page', 0))
			body = rows[page * 10:page * 10 + 10]
		elif url.path == '/show.php':
			body = next((i for i in items if i['itemid'] == q.get('itemid')), None)
		else:
			return super().do_GET() if url.path == '/thumb.png' else self.send_error(404)
		if body is None:
			return self.send_error(404)
		body = json.dumps(body, ensure_ascii=False).encode()
		self.send_response(200)
		self.send_header('Content-Type', 'application/json; charset=utf-8')
		self.send_header('Content-Length', str(len(body)))
		self.end_headers()
		self.wfile.write(body)


HTTPServer(('localhost', 8765), functools.partial(Handler, directory=here)).serve_forever()
