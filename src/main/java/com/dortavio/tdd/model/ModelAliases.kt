package com.dortavio.tdd.model
