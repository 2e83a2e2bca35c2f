{"status":0,"results":[
{"id":1,"themeId":101,"name":"哆啦A梦","enName":"doraemon","description":"doraemon","version":1,"appver":1,"orders":2.0,"coverSmallUrl":"http://127.0.0.1:18080/cover/doraemon.png","coverBigUrls":["http://127.0.0.1:18080/cover/doraemon.png"],"packetSize":10000,"downloadNum":12,"praiseNum":3,"time":1400000000000},
{"id":2,"themeId":102,"name":"夜空","enName":"night","description":"night","version":1,"appver":1,"orders":1.0,"coverSmallUrl":"http://127.0.0.1:18080/cover/night.png","coverBigUrls":["http://127.0.0.1:18080/cover/night.png"],"packetSize":10000,"downloadNum":5,"praiseNum":1,"time":1400000000000}
]}
