package com.zentezo.component.itnet.diagnosis.userdiagnosis
