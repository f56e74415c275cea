[
	[
		{ "prop": 1, "from": 30000, "to": 40000, "duration": 600, "target": 0, "majorType": 1, "minorType": 1 }
	]
]
