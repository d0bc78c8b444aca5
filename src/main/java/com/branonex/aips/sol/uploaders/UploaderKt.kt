package com.branonex.aips.sol.uploaders
