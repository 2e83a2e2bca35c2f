{"versionCode":2,"desc":"2.0","fileName":"update.apk","downloadUrl":"http://127.0.0.1:18080/apk/update.apk?from=versioncheck","forbiddenUpdate":false}
