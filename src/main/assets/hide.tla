[
	[
		{ "prop": 6, "from": 1, "to": 0, "duration": 500, "target": 0, "majorType": 6, "minorType": 0 },
		{ "prop": 8, "from": 0, "to": 0, "duration": 0, "target": 0, "majorType": 6, "minorType": 0 }
	],
	[
		{ "prop": 3, "from": 1, "to": 0.2, "duration": 500, "target": 0, "majorType": 7, "minorType": 0 }
	],
	[
		{ "prop": 4, "from": 1, "to": 0.2, "duration": 500, "target": 0, "majorType": 7, "minorType": 0 }
	]
]
