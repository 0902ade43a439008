CREATE TABLE IF NOT EXISTS messagesTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, partner_jid TEXT, body TEXT, app_id TEXT, content_id TEXT, outgoing INTEGER, read INTEGER, timestamp INTEGER, suggested TEXT);
CREATE TABLE IF NOT EXISTS KIKContentTable (content_id TEXT PRIMARY KEY, app_id TEXT, uri TEXT);
